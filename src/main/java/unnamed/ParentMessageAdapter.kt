/*
 * Lists parents as conversation rows showing a display name, the last message text and when it was
 * sent. setParents replaces the list and redraws all rows, and tapping a row hands its Parent to
 * ParentMessageCallback. Dates come from two helpers: a clock time for messages from today, and a
 * long weekday-and-date form otherwise.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Parent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ParentMessageAdapter(
    val context: Context,
    val callback: ParentMessageCallback,
    booNounouPreferences: BooNounouPreferences
) :
    RecyclerView.Adapter<ParentMessageAdapter.ParentViewHolder>() {

    private val parentList = ArrayList<Parent>()

    companion object {
        // One formatter in the companion is shared by every adapter instance. Its pattern is fixed
        // at class load with the default locale at that time.
        private val dateFormat = SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault())
    }

    private fun formatDateLong(date: Date?): String {
        // The zone is reset to the current default on each call, so a zone change after first use
        // still applies.
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(date)
    }

    private fun formatTime(date: Date?): String {
        // Follows the device's 12- or 24-hour setting, read through context.
        val java =
            DateFormat.getTimeFormat(context)
        return java.format(date)
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        val parent = parentList[position]
        holder.bind(parent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parent_message_list, parent, false)
        return ParentViewHolder(view)
    }

    fun setParents(parents: List<Parent>) {
        parentList.clear()
        parentList.addAll(parents)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return parentList.size
    }

     inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val messageResumeView: TextView = itemView.findViewById(R.id.message_resume)
        private val timeView: TextView = itemView.findViewById(R.id.time)

        private val statusIndicator: View = itemView.findViewById(R.id.status_indicator)

        fun bind(parent: Parent) {

            messageResumeView.text = parent.lastMessage?.value

            // Falls back to the email only when both name parts are null or empty. Otherwise each
            // part gets its first letter title-cased and a missing part becomes empty, so
            // firstname "lou" with name null shows "Lou ".
            if(parent.firstname.isNullOrEmpty() && parent.name.isNullOrEmpty()){
                nameView.text = parent.email
            } else {
                nameView.text =  parent.firstname?.replaceFirstChar { it.titlecase(Locale.getDefault()) }.orEmpty() + " " +   parent.name?.replaceFirstChar { it.titlecase(Locale.getDefault()) }.orEmpty()
            }

            // With no last message, the time view is left empty.
            timeView.text = ""
            parent.lastMessage?.let {

                if(it.originalDate!!.isSameDayAs(Date())){
                    timeView.text = formatTime(it.originalDate!!)
                } else {
                    timeView.text = formatDateLong(it.originalDate!!).replaceFirstChar { c -> c.titlecase(Locale.getDefault()) }

                }
            }

            itemView.setOnClickListener {
                callback.onParentSelected(parent)
            }

        }
    }
}
