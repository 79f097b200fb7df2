/*
 * Shows supply types as selectable rows, each with an optional free-text comment. setItems
 * replaces the contents of items, and that list is the shared state. A row tap flips the item's
 * selected flag and sends every selected item to ItemsLoadedCallback. Typing in a shown comment
 * writes the text into the item's label. Binding clears a recycled row's watcher and text before
 * redrawing it from the item, so state lives in the items rather than in the views.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import unnamed.SupplySheetFragment.SupplyItem

class EnumSupplyAdapter(
    val context: Context,
    val callback: ItemsLoadedCallback,
) : RecyclerView.Adapter<EnumSupplyAdapter.SupplyViewHolder>() {

    val items: ArrayList<SupplyItem> = ArrayList()

    override fun onBindViewHolder(holder: SupplyViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplyViewHolder {
        return SupplyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_enum_supply_type, parent, false)
        )
    }

    fun setItems(list: List<SupplyItem>) {
        this.items.clear()
        this.items.addAll(list)
        this.notifyDataSetChanged()
    }

    inner class SupplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val supplyText = itemView.findViewById<TextView>(R.id.item_supply)
        val supplyIcon = itemView.findViewById<ImageView>(R.id.supply_icon)
        val container = itemView.findViewById<RelativeLayout>(R.id.container)
        val checkedIcon = itemView.findViewById<ImageView>(R.id.checked)
        val addCommentText = itemView.findViewById<TextView>(R.id.add_comment)
        val commentInput = itemView.findViewById<EditText>(R.id.comment)
        val commentLayout = itemView.findViewById<RelativeLayout>(R.id.comment_layout)
        private var commentWatcher: TextWatcher? = null

        fun bind(supplyTypeAdapterModel: SupplyItem, position: Int) {
            supplyText.setText(supplyTypeAdapterModel.enumSupplyType.titleRes)
            supplyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context, supplyTypeAdapterModel.enumSupplyType.iconRes
                )
            )
            // A recycled holder may still carry the watcher of the row it last showed. Removing it
            // before clearing the text keeps that clear from reaching the other item's label.
            commentWatcher?.let { commentInput.removeTextChangedListener(it) }
            commentWatcher = null
            commentInput.setText("")

            container.setOnClickListener {
                // The click uses the position captured at bind, so it relies on the rebind after
                // each list change to replace this listener.
                items[position].selected = !items[position].selected

                // Each tap sends a fresh list of all selected items in list order, not just the
                // toggled one. For example, items two and four are both sent when both are
                // selected.
                val itemsLoaded = mutableListOf<SupplyItem>()
                for(item in items){
                    if(item.selected) itemsLoaded.add(item)
                }

                callback.onItemsLoaded(itemsLoaded)

                if (items[position].selected) {
                    checkedIcon.visibility = View.VISIBLE
                    addCommentText.visibility = View.VISIBLE
                    container.isSelected = true
                } else {
                    // Deselecting hides the comment area but keeps the item's label, so a later
                    // rebind of a reselected item shows the comment again.
                    checkedIcon.visibility = View.GONE
                    addCommentText.visibility = View.GONE
                    container.isSelected = false
                    commentLayout.visibility = View.GONE
                }
            }

            if (items[position].selected) {
                checkedIcon.visibility = View.VISIBLE
                // A selected item with a saved label opens straight into the comment field holding
                // that label. Without a label, only the add-comment prompt shows.
                if(items[position].label.isNullOrEmpty()) {
                    commentLayout.visibility = View.GONE
                    addCommentText.visibility = View.VISIBLE
                    commentInput.setText("")
                } else {
                    commentLayout.visibility = View.VISIBLE
                    addCommentText.visibility = View.GONE
                    commentInput.setText(items[position].label)
                }
                container.isSelected = true
            } else {
                checkedIcon.visibility = View.GONE
                addCommentText.visibility = View.GONE
                container.isSelected = false
                commentLayout.visibility = View.GONE
            }

            // Tapping the prompt reveals the field and attaches a watcher tied to this position.
            // It replaces any earlier watcher so that edits are not recorded twice.
            addCommentText.setOnClickListener {
                commentLayout.visibility = View.VISIBLE
                addCommentText.visibility = View.GONE
                commentWatcher?.let { commentInput.removeTextChangedListener(it) }
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        //Not applicable
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        //Not applicable
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Only text changed while the field has focus is saved, so programmatic
                        // setText calls such as those during bind leave the label unchanged.
                        if (commentInput.hasFocus()) {
                            items[position].label = s.toString()
                        }
                    }
                }
                commentWatcher = watcher
                commentInput.addTextChangedListener(watcher)
            }
            // A row bound with its comment shown watches it for this item, as after a tap.
            if (commentLayout.visibility == View.VISIBLE) addCommentText.callOnClick()
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
