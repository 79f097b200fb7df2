/*
 * Shows children as checkboxes and keeps each child's selection in the isSelected flag of its
 * ArrivedChildItem, so the selection lives in items shared with whoever holds them. setChildren
 * replaces the list and selectAll sets every flag. A checkbox tap writes its own flag and then
 * reports the full selection to the ItemsView callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

class GroupedChildAdapter(val groupedChildListCallBack: ItemsView) : RecyclerView.Adapter<GroupedChildAdapter.ChildViewHolder>() {

    private val childList = ArrayList<ArrivedChildItem>()

    override fun getItemCount(): Int {
        return childList.size
    }

    /**
     * Builds a new list in adapter order, which is empty when nothing is selected.
     */
    fun getSelectedChildren(): List<ArrivedChildItem> {
        val list = ArrayList<ArrivedChildItem>()
        for (selectedChildForGroupEventViewModel in childList) {
            if (selectedChildForGroupEventViewModel.isSelected) {
                list.add(selectedChildForGroupEventViewModel)
            }
        }
        return list
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        val selectedChildForGroupEventViewModel = childList[position]
        holder.bind(selectedChildForGroupEventViewModel, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_grouped_event_child, parent, false)
        return ChildViewHolder(view)
    }

    /**
     * Unlike a single tap, this does not call showItems on the callback.
     */
    fun selectAll(isChecked: Boolean) {
        for (arrivedChildItem in childList) {
            arrivedChildItem.isSelected = isChecked
        }
        this.notifyDataSetChanged()
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list do not
     * show until this is called again.
     */
    fun setChildren(children: List<ArrivedChildItem>) {
        childList.clear()
        childList.addAll(children)
        super.notifyDataSetChanged()
    }

    inner class ChildViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

        internal fun bind(selectedChildForGroupEventViewModel: ArrivedChildItem, position: Int) {
            checkBox.isChecked = selectedChildForGroupEventViewModel.isSelected
            checkBox.text = selectedChildForGroupEventViewModel.displayName

            // checkBox.isChecked already holds the toggled value when this listener runs.
            checkBox.setOnClickListener {
                childList[position].isSelected = checkBox.isChecked
                groupedChildListCallBack.showItems(getSelectedChildren())
            }


        }


    }



}
