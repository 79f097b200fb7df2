/*
 * Callback contract for a child's schedule screen, adding schedule, date and removal events to
 * StateCallback.
 */
package unnamed

import java.util.Date

interface ChildScheduleView : StateCallback<PresenceIssueView> {
    fun onScheduleChanged(childId: String, month: Int, year: Int, night: Boolean)

    fun onDateChanged(index: Int, date: Date)

    fun onItemRemoved(index: Int)
}
