/*
 * RecyclerView adapter that shows supply items as checkbox rows and drops a row as soon as its
 * checkbox is tapped. It then reports the item and its former position to the listener. The
 * adapter keeps its own list. setItems replaces that list and addItem inserts into it, and the
 * view holders also remove from it, so callers must track removals through the listener.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity

class SupplyAdapter(
    private val context: Context,
    private val listener: SupplyItemClickListener
) : RecyclerView.Adapter<SupplyAdapter.SupplyViewHolder>() {
    /**
     * The rows shown come only from this list. Lists passed to setItems are copied into it and not
     * kept.
     */
    private val items: ArrayList<SupplyActivity.SupplyItem> = arrayListOf()

    fun setItems(items: List<SupplyActivity.SupplyItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: SupplyActivity.SupplyItem, position: Int) {
        // The position must be from 0 to the current size inclusive, or add throws.
        this.items.add(position, item)
        notifyItemInserted(position)
        // сообщаем, что позиции элементов изменились
        notifyItemRangeChanged(position, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_supply, parent, false)
        return SupplyViewHolder(view)
    }

    override fun onBindViewHolder(holder: SupplyViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class SupplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.item_supply_box)
        private val supplyIcon: ImageView = itemView.findViewById(R.id.supply_icon)
        private val layout: RelativeLayout = itemView.findViewById(R.id.container)
        private val commentText: TextView = itemView.findViewById(R.id.supply_comment)
        private val dateText: TextView = itemView.findViewById(R.id.supply_date)

        fun bind(item: SupplyActivity.SupplyItem, position: Int) {
            checkBox.setText(item.enumSupplyType.titleRes)
            // Always reset to unchecked, because a checked row is removed at once and a recycled
            // holder must not keep an old check.
            checkBox.isChecked = false
            supplyIcon.setImageDrawable(ContextCompat.getDrawable(context, item.enumSupplyType.iconRes))
            // The position is read when the click happens, so a pending rebind doesn't matter.
            checkBox.setOnClickListener {
                val clickedPosition = adapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The row is removed before the callback runs, so the listener sees a list without
                // the item. For example, tapping index 2 of 5 items leaves 4 and reports position
                // 2.
                items.removeAt(clickedPosition)
                notifyItemRemoved(clickedPosition)
                notifyItemRangeChanged(clickedPosition, items.size)
                listener.onSupplyItemClick(item, clickedPosition)
            }
            // A null or empty comment hides the text view, and GONE frees its space.
            if (item.supply.comment.isNullOrEmpty()) {
                commentText.visibility = View.GONE
            } else {
                commentText.visibility = View.VISIBLE
                commentText.text = item.supply.comment
            }
            // The date string goes into the supply_date template resource.
            dateText.text = context.getString(R.string.supply_date, item.supply.date.getDateAsString())
        }
    }
}
