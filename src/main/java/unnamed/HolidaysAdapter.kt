/*
 * Shows a list of ChildHolidays in a RecyclerView, one row per period with its start and end day,
 * month and year. Taps on a row's delete and modify buttons are passed to the HolidaysCallback
 * together with that row's item. onBindViewHolder and getItemCount read the list given to the
 * constructor by position, and nothing in this class reassigns it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.ChildHolidays

class HolidaysAdapter(private val callback: HolidaysCallback ,
        private var periods: List<ChildHolidays>) : RecyclerView.Adapter<HolidaysAdapter.PeriodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.item_holidays_period, parent, false)
        // Every holder gets the adapter's callback, so all rows report to the same receiver.
        return PeriodViewHolder(contactView, callback)
    }

    override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
       holder.bind(periods[position])
    }

    override fun getItemCount(): Int {
        return periods.size
    }

    /**
     * The view lookups run once per holder; bind then reuses those views each time the row is
     * recycled for another item.
     */
    inner class PeriodViewHolder(itemView: View, private val callback: HolidaysCallback) : RecyclerView.ViewHolder(itemView) {

        private val startDayView: TextView = itemView.findViewById(R.id.starting_day)
        private val startMonthView: TextView = itemView.findViewById(R.id.starting_month)
        private val endDayView: TextView = itemView.findViewById(R.id.ending_day)
        private val endMonthView: TextView = itemView.findViewById(R.id.ending_month)
        private val startYearView: TextView = itemView.findViewById(R.id.starting_year)
        private val endYearView: TextView = itemView.findViewById(R.id.ending_year)

        private val deleteButton: Button = itemView.findViewById(R.id.action_delete_holiday)
        private val modifyButton: Button = itemView.findViewById(R.id.action_modify_holiday)

        /**
         * begin and end must be non-null, or the !! throws a NullPointerException. Listeners are
         * set again on every bind, so a recycled row always reports the item it shows now.
         */
        fun bind(childHolidays: ChildHolidays) {
            startDayView.text = childHolidays.begin!!.getDayNumber().toString()
            startMonthView.text = childHolidays.begin!!.getMonthName()
            startYearView.text = childHolidays.begin!!.getYearForDate().toString()

            endDayView.text = childHolidays.end!!.getDayNumber().toString()
            endMonthView.text = childHolidays.end!!.getMonthName()
            endYearView.text = childHolidays.end!!.getYearForDate().toString()

            deleteButton.setOnClickListener{
                callback.onDeleteHoliday(childHolidays)
            }
            modifyButton.setOnClickListener {
                callback.onEditHoliday(childHolidays)
            }
        }

    }

}
