package unnamed

import com.dalrelio.boonounou.data.http.response.GetPresenceSheetDataResponse

interface PresenceSheetView {
    fun showLoading()

    fun showPresenceSheet(getPresenceSheetDataResponse: GetPresenceSheetDataResponse)

    fun showChildList(childList: List<CarouselChildViewModel>)

    /**
     * The month's night totals: nights, hours and minutes, as text.
     */
    fun showChildSchedule(nightCount: String, hourCount: String, minutesCount: String)

    /**
     * The month's day totals: days, hours and minutes, as text.
     */
    fun showChildDetails(dayCount: String, hourCount: String, minutesCount: String)

    fun hideLoading()

    fun showEmptyState()

    fun showUnreadMessageCount(count: Int)

    /**
     * One call refreshes both the premium badge and the unread count.
     */
    fun updateBadge(needToShowPremiumBadge: Boolean, unreadCount: Int)

    fun showError()

    fun navigateBack()
}
