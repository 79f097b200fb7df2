package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R

/**
 * The activity list of ActivityDialog: the fixed categories, then the childminder's own
 * activities. A tap picks a row (a second tap on the picked row drops it); a long press on one of
 * the childminder's own activities offers to delete it.
 */
class ActivityAdapter(private val context: Context, private val listener: ActivityPickerListener) :
    RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder>() {

    private var items: List<UserActivity> = ArrayList()
    private val selectedPositions = HashSet<Int>()

    fun setItems(activities: List<UserActivity>) {
        items = activities
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    fun markSelected(position: Int) {
        selectedPositions.add(position)
        notifyItemChanged(position)
    }

    fun clearSelection() {
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    /**
     * Back to the list as it was given: nothing picked.
     */
    fun reset() = clearSelection()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder =
        ActivityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grouped_event_activity, parent, false))

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) = holder.bind(items[position], position)

    override fun getItemCount(): Int = items.size

    inner class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.activityIcon)
        private val label: TextView = itemView.findViewById(R.id.activityLabel)

        fun bind(item: UserActivity, position: Int) {
            val customActivity = item.customActivity
            if (customActivity == null) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, item.subType.iconResId))
                label.setText(item.subType.labelResId)
                itemView.setOnLongClickListener(null)
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_custom_activity))
                label.text = customActivity.label
                itemView.setOnLongClickListener {
                    listener.onCustomActivityPicked(customActivity)
                    true
                }
            }
            itemView.isSelected = selectedPositions.contains(position)
            itemView.setOnClickListener {
                val wasSelected = selectedPositions.contains(position)
                selectedPositions.clear()
                // The ADD entry opens the new-activity dialog and is never shown as picked.
                if (!wasSelected && !(customActivity == null && item.subType == ActivityCategory.ADD)) {
                    selectedPositions.add(position)
                }
                notifyDataSetChanged()
                listener.onActivityPicked(item)
            }
        }
    }
}
