package unnamed

import com.dalrelio.boonounou.data.http.response.GetPresenceSheetDataResponse

interface PresenceView {
    fun showLoading()

    fun showPresenceSheet(getPresenceSheetDataResponse: GetPresenceSheetDataResponse)

    fun showChildList(childList: List<ChildViewModel2>)

    /**
     * childIdentifier and schedule may be null; childFirstname is always given.
     */
    fun showChildSchedule(childIdentifier: String?, childFirstname: String, schedule: String?)

    fun showChildDetails(childIdentifier: String?, childFirstname: String, picturePath: String?)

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
