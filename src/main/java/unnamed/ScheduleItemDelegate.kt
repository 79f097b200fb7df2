/*
 * Binds one weekday's planning slots into the item_period_normal_body layout. It shows the day
 * name from dayType, then splits the slots into a day column and a night column by isEnabled.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.dalrelio.boonounou.R

class ScheduleItemDelegate(private val context: Context?, private val dayType: Int, private val scheduleList: List<PlanningSlot>): CareViewHolderFactory() {

    override fun getLayout(): Int {
        return R.layout.item_period_normal_body
    }

    override fun bind(viewHolder: ContainerViewHolder, position: Int) {
        val dayMoreSchedule: TextView = viewHolder.containerView.findViewById(R.id.day_schedule)
        val nightMoreSchedule: TextView = viewHolder.containerView.findViewById(R.id.night_schedule)

        val dayName = WeekDay.fromDayNumber(dayType)
        viewHolder.containerView.findViewById<TextView>(R.id.day).setText(dayName.dayNameRes)

        var dayScheduleText = ""
        var nightScheduleText = ""
        // A slot with isEnabled false adds "start - end" to the day column. An enabled slot adds
        // R.string.schedule_night, formatted with start and end. Each entry ends with a newline,
        // and an empty column shows R.string.not_scheduled.
        scheduleList.forEach {
            if (!it.isEnabled) {
                dayScheduleText += "${it.start} - ${it.end}\n"
            } else {
                nightScheduleText += context?.getString(R.string.schedule_night, it.start.toString(), "${it.end}\n")

            }
        }

        if (dayScheduleText.isNotEmpty()) {
            dayMoreSchedule.text = dayScheduleText
        } else {
            dayMoreSchedule.setText(R.string.not_scheduled)
        }

        if (nightScheduleText.isNotEmpty()) {
            nightMoreSchedule.text = nightScheduleText
        } else {
            nightMoreSchedule.setText(R.string.not_scheduled)
        }
    }
}
