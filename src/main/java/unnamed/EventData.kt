/*
 * Adapts an event to WeekView: toWeekViewEvent passes every field in constructor order and
 * attaches this object as the event's data.
 */
package unnamed

import com.alamkanak.weekview.WeekViewDisplayable
import com.alamkanak.weekview.WeekViewEvent
import java.util.Calendar

class EventData(
    val id: Long = 0,
    val title: String,
    val startTime: Calendar,
    val endTime: Calendar,
    val location: String,
    val colorIndex: Int,
    val allDay: Boolean = false
) : WeekViewDisplayable<EventData> {
    override fun toWeekViewEvent(): WeekViewEvent<EventData> =
        WeekViewEvent(id, title, startTime, endTime, location, colorIndex, allDay, this)
}
