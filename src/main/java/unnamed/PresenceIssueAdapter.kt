/*
 * Lists presence-sheet entries, one row per entry with its day, its arrival time and an editable
 * departure time. setPresences replaces the whole list and redraws it. Each holder wires its
 * clicks once at creation and updates its entry and position on every bind, so the listeners act
 * on the row currently shown. A validate tap reports the row position. A picked departure is
 * either reported with the position or triggers a reset.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.response.PresenceSheetErrorResponse
import com.dalrelio.boonounou.ui.custom.TimeTextView
import java.util.Date

class PresenceIssueAdapter(
    val context: Context,
    val callback: DateSelectionListener
) : RecyclerView.Adapter<PresenceIssueAdapter.PresenceViewHolder>() {

    val presences: ArrayList<PresenceSheetErrorResponse> = ArrayList()

    override fun onBindViewHolder(holder: PresenceViewHolder, position: Int) {
        holder.bind(presences[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresenceViewHolder {
        return PresenceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_issue_list, parent, false), callback)
    }

    fun setPresences(list: List<PresenceSheetErrorResponse>) {
        this.presences.clear()
        this.presences.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 0.coerceAtLeast(this.presences.size)
    }

    inner class PresenceViewHolder(
        itemView: View,
        val callback: DateSelectionListener
    ) : RecyclerView.ViewHolder(itemView), TimeTextView.OnNewDateSetCallback {

        val dayText: TextView = itemView.findViewById(R.id.issue_day)
        val departureTime: TimeTextView = itemView.findViewById(R.id.departure_time)
        val validateButton: Button = itemView.findViewById(R.id.issue_validate_departure_time)
        val arrivalTime: TextView = itemView.findViewById(R.id.arrivalTime)
        val timeLayout: View = itemView.findViewById(R.id.timeLayout)

        lateinit var response: PresenceSheetErrorResponse

        /**
         * Set on each bind, and read by the click listeners at tap time rather than captured.
         */
        var itemPosition = 0

        init {
            validateButton.setOnClickListener {
                callback.onPositionChanged(itemPosition)
            }
            timeLayout.setOnClickListener {
                // The callback is registered after the picker opens, on every tap of the time
                // area.
                departureTime.showPicker()
                departureTime.setOnNewDateSetCallback(this)
            }
        }

        fun bind(presenceSheetErrorResponse: PresenceSheetErrorResponse, position: Int) {
            this.response = presenceSheetErrorResponse
            this.itemPosition = position

            this.dayText.text = presenceSheetErrorResponse.date.getDateAsString()
            validateButton.setEnabled(presenceSheetErrorResponse.departure != null)
            val departure = presenceSheetErrorResponse.departure
            // Without a departure, the picker starts from the entry's date and the field shows --
            // until a time is chosen. The validate button stays disabled.
            if (departure != null) {
                this.validateButton!!.setEnabled(true)
                this.departureTime.setTime(departure)
            } else {
                this.departureTime.setTime(presenceSheetErrorResponse.date)
                this.departureTime.setText("--")
            }
            // Arrival is the entry's date formatted as local time inside the
            // presence_issue_arrival_time string.
            this.arrivalTime.text = context.getString(
                R.string.presence_issue_arrival_time,
                presenceSheetErrorResponse.date.getLocalTimeAsString()
            )
        }

        /**
         * For an entry dated 08:30, picking 17:00 reports the new date and position. Picking
         * 08:00, or exactly 08:30, calls onReset.
         */
        override fun onNewDateSet(index: Int, oldDate: Date, newDate: Date) {
            // Only a departure later than the issue's date is accepted
            if (newDate.after(this.response.date)) callback.onDateChanged(
                newDate,
                this.itemPosition
            ) else callback.onReset()
        }

    }


}
