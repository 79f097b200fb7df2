/*
 * Shows one checkbox row per ArrivedChildItem, and each item holds its own selection. A click
 * updates the item, then passes the current selection to the callback's onSchedulesReceived.
 * setChildren replaces the whole list. setAllChecked sets every item and redraws the rows, but it
 * does not call the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

class GroupedMessageChildAdapter(val groupedChildListCallBack: ScheduleListCallback) : RecyclerView.Adapter<GroupedMessageChildAdapter.ChildViewHolder>() {

    private val childList = mutableListOf<ArrivedChildItem>()


    /**
     * Returns a new list of the selected items in list order, or an empty list when none are
     * selected.
     */
    fun getSelectedChildren() = childList.filter { it.isSelected }

    fun setAllChecked(allChecked: Boolean) {
        childList.forEach {
            it.isSelected = allChecked
        }
        notifyDataSetChanged()
    }


    fun setChildren(list: List<ArrivedChildItem>) {


        childList.clear()
        childList.addAll(list)
        super.notifyDataSetChanged()
    }


    override fun getItemCount(): Int = childList.size

    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        /**
         * The position is captured at bind time, and a click writes into childList at that index.
         */
        fun bind(selectedChildForGroupEventViewModel: ArrivedChildItem, position: Int) {

            checkBox.isChecked = selectedChildForGroupEventViewModel.isSelected
            checkBox.text = selectedChildForGroupEventViewModel.displayName
            checkBox.setOnClickListener {
                // By the time the listener runs, the click has already toggled the box, so
                // isChecked is the new state.
                childList[position].isSelected = checkBox.isChecked

                groupedChildListCallBack.onSchedulesReceived(getSelectedChildren())
            }

        }
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        holder.bind(childList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {

        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_grouped_event_child, parent, false)
        return ChildViewHolder(view)
    }
}
