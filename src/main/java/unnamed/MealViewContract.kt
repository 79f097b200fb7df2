/*
 * Timeline screen contract for meal events: loading, progress, content, error, retry and empty
 * states, event list, details and dismissal.
 */
package unnamed

import java.util.Date

interface MealViewContract : TimelineView {
    fun setLoadingVisible(loadingVisible: Boolean)
    fun hideLoading()
    fun showEmptyState()
    fun showEventDetails(datefrom: Date, title: String, body: String)
    fun showEvents(events: List<TimeLineEventViewModel>)
    fun showRetry()
    fun clearEvents()
    fun showProgress()
    fun showContent()
    fun showError()
    fun dismiss()
}
