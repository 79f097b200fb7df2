/*
 * Callback that receives the list of ArrivedChildItem schedules once they are available.
 */
package unnamed

interface ScheduleListCallback {
    fun onSchedulesReceived(schedules:List<ArrivedChildItem>)
}
