/*
 * Binds one weekday of an alternating planning into a row. The slots are split into day and night
 * text for an A and a B column. Context, mode, day and slots are fixed in the constructor, so bind
 * ignores itemPosition and fills the same content every time. The column labels read week A/B or
 * month A/B depending on the mode, and any of the four cells without slots shows the not-scheduled
 * text.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrelio.boonounou.R

class ScheduleAdapter(
    private val ctx: Context?,
    private val alternateType: AlternateMode,
    private val day: Int,
    private val schedules: List<PlanningSlot>
) : CareViewHolderFactory() {

    override fun getLayout(): Int {
        return R.layout.item_period_alternate_body
    }

    /**
     * Looks the views up again on every bind, with no cached holder fields.
     */
    override fun bind(holder: ContainerViewHolder, itemPosition: Int) {
        val dayScheduleA: TextView = holder.containerView.findViewById(R.id.day_schedule_A)
        val nightScheduleA: TextView = holder.containerView.findViewById(R.id.night_schedule_A)
        val dayScheduleB: TextView = holder.containerView.findViewById(R.id.day_schedule_B)
        val nightScheduleB: TextView = holder.containerView.findViewById(R.id.night_schedule_B)
        // This local shadows the constructor's day number, which is why the number is read through
        // this.day below.
        val day: TextView = holder.containerView.findViewById(R.id.day)
        val titleContainer: LinearLayout = holder.containerView.findViewById(R.id.title_layout)
        val alternanceA: TextView = holder.containerView.findViewById(R.id.alternance_A)
        val alternanceB: TextView = holder.containerView.findViewById(R.id.alternance_B)
        if (alternateType == AlternateMode.WEEK) {
            alternanceA.setText(R.string.week_a)
            alternanceB.setText(R.string.week_b)
        } else {
            alternanceA.setText(R.string.month_a)
            alternanceB.setText(R.string.month_b)
        }
        titleContainer.visibility = View.VISIBLE
        day.setText(WeekDay.fromDayNumber(this.day).dayNameRes)
        //now parse all week schedules
        var dayScheduleATextValue = ""
        var nightScheduleATextValue = ""
        var dayScheduleBTextValue = ""
        var nightScheduleBTextValue = ""
        // isEnabled sends a slot to the night cells and anything else to the day cells; sortOrder
        // 1 picks column A and any other value picks B. For example, an enabled slot with
        // sortOrder 2 lands in nightScheduleB.
        for (planningSlot in schedules) {
            if (planningSlot.isEnabled) {
                if (planningSlot.sortOrder == 1) {
                    // Night lines are built from the schedule_night resource, with the newline
                    // appended to the end argument rather than after the formatted text.
                    nightScheduleATextValue += ctx?.getString(
                        R.string.schedule_night,
                        planningSlot.start.toString(),
                        planningSlot.end.toString() + "\n"
                    )
                } else {
                    nightScheduleBTextValue += ctx?.getString(
                        R.string.schedule_night,
                        planningSlot.start.toString(),
                        planningSlot.end.toString() + "\n"
                    )
                }
            } else {
                if (planningSlot.sortOrder == 1) {
                    // Day lines are plain text, "start - end" followed by a newline, using the
                    // slot values' string form.
                    dayScheduleATextValue = dayScheduleATextValue + planningSlot.start + " - " + planningSlot.end + "\n"
                } else {
                    dayScheduleBTextValue = dayScheduleBTextValue + planningSlot.start + " - " + planningSlot.end + "\n"
                }
            }
        }
        // A non-empty value keeps its trailing newline; an empty one is replaced by the
        // not-scheduled text.
        if (!dayScheduleATextValue.isEmpty()) {
            dayScheduleA.text = dayScheduleATextValue
        } else {
            dayScheduleA.setText(R.string.not_scheduled)
        }
        if (!dayScheduleBTextValue.isEmpty()) {
            dayScheduleB.text = dayScheduleBTextValue
        } else {
            dayScheduleB.setText(R.string.not_scheduled)
        }
        if (!nightScheduleATextValue.isEmpty()) {
            nightScheduleA.text = nightScheduleATextValue
        } else {
            nightScheduleA.setText(R.string.not_scheduled)
        }
        if (!nightScheduleBTextValue.isEmpty()) {
            nightScheduleB.text = nightScheduleBTextValue
        } else {
            nightScheduleB.setText(R.string.not_scheduled)
        }
    }

}
