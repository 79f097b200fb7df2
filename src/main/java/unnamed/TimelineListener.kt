package unnamed

import java.util.ArrayList

/**
 * The add-event screen as its presenter sees it: the outcome of each request it sends.
 */
interface TimelineListener : AddEventView {
    fun onUpdateItemRange(userActivityList: ArrayList<UserActivity>)
    fun onRefresh(userActivityList: ArrayList<UserActivity>)
    fun selectionSuccess()
    fun completeError()
    fun completePresenceError()
    fun completeActivityError()
    fun completePresenceSuccess()
    fun completeSuccess()
    fun completeEventError()
    fun completeEventSuccess()
}
