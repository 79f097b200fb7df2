package unnamed

import java.util.Date

/**
 * onDateChanged and onItemRemoved address entries by list index.
 */
interface ChildScheduleView : StateCallback<PresenceSheetView> {
    fun onInputChanged(childId: String, weekDay: Int, arrivalTime: Int, enabled: Boolean)

    fun onDateChanged(index: Int, date: Date)

    fun onItemRemoved(index: Int)
}
