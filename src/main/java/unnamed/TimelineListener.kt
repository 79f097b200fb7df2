package unnamed

import java.util.ArrayList

/**
 * Callbacks for timeline data changes, plus forwarded lifecycle events.
 */
interface TimelineListener {
    fun onEventsUpdated(items: ArrayList<ActivityItem>)
    fun onEventsLoaded(items: ArrayList<ActivityItem>)
    fun onDataChanged()
    fun onStop()
    fun onStart()
    fun onRefresh()
    fun onResume2()
    fun onPause2()
    fun onDestroy2()
    fun onSelectionCleared()
}
