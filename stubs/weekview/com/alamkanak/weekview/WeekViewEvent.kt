// Stand-in for the week-view library (com.alamkanak.weekview): one event drawn in the week view,
// carrying the app's own object as data.
package com.alamkanak.weekview

import java.util.Calendar

class WeekViewEvent<T>(
    val id: Long,
    val title: String,
    val startTime: Calendar,
    val endTime: Calendar,
    val location: String?,
    val color: Int,
    val isAllDay: Boolean,
    val data: T
)

/** An app object that the week view can show turns itself into a WeekViewEvent. */
interface WeekViewDisplayable<T> {
    fun toWeekViewEvent(): WeekViewEvent<T>
}
