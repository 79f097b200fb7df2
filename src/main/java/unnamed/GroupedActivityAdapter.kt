/*
 * Shows UserActivity rows in a RecyclerView. Each row is either a custom activity or a built-in
 * activity category. onBindViewHolder picks the binding by whether customActivity is null. Each
 * bind sets the icon and label, then installs click handlers that report to the CustomActivityView
 * callback. setActivities swaps in a whole new list and rebinds every row.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.CustomActivity

class GroupedActivityAdapter(val context: Context, val groupedActivityCallBack: CustomActivityView) : RecyclerView.Adapter<GroupedActivityAdapter.ActivityViewHolder>() {
    /**
     * setActivities replaces this reference rather than copying, so later edits to the caller's
     * list appear only after the next notify.
     */
    var userActivityList: ArrayList<UserActivity> = ArrayList()

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        // A null customActivity marks a category row. Otherwise the custom activity is shown even
        // if subType is also set.
        if (userActivityList[position].customActivity == null) {
            holder.bindSubType(userActivityList[position].subType)
        } else {
            // The !! relies on the null check just above, which reads the same element.
            holder.bindActivity(userActivityList[position].customActivity!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grouped_event_activity, parent, false)
        return ActivityViewHolder(itemView)
    }

    inner class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.activityIcon)
        val label: TextView = itemView.findViewById(R.id.activityLabel)

        fun bindActivity(customActivity: CustomActivity) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_custom_activity))
            label.text = customActivity.label
            // A tap reports the activity as added and a long press reports it as updated.
            // Returning true consumes the long press, so the tap handler does not also fire.
            itemView.setOnClickListener { groupedActivityCallBack.showActivityAdded(customActivity) }
            itemView.setOnLongClickListener {
                groupedActivityCallBack.showActivityUpdated(customActivity)
                return@setOnLongClickListener true
            }
        }

        fun bindSubType(enumActivitySubTypeMessage: ActivityCategory){
            icon.setImageDrawable(ContextCompat.getDrawable(context, enumActivitySubTypeMessage.iconResId))
            label.text = context.getString(enumActivitySubTypeMessage.labelResId)
            itemView.setOnClickListener { groupedActivityCallBack.showActivityType(enumActivitySubTypeMessage) }
            // Holders are recycled, so the long-press listener left by an earlier custom row must
            // be removed, or a category row would trigger showActivityUpdated.
            itemView.setOnLongClickListener(null)
        }
    }

    fun setActivities(userActivities: ArrayList<UserActivity>) {
        this.userActivityList = userActivities
        // Full refresh: every row rebinds and no item animations run.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = userActivityList.size
}
