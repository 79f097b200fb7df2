/*
 * Screen states that PresenceIssuePresenter drives: loading, empty, success, error, the sheet's
 * error list, and dismissal.
 */
package unnamed

import com.dalrelio.boonounou.data.http.response.PresenceSheetErrorResponse

interface PresenceIssueView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showSuccess()
    fun showError()
    fun showSheetErrors(sheetErrors: List<PresenceSheetErrorResponse>)
    fun dismiss()
}
