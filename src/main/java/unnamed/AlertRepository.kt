/*
 * Wraps AlertService calls as RxJava Single values, and six of the eight methods return the raw
 * service response unchanged. The two Result methods instead pass responses through AlertMapper.
 * Posting an alert then chains into a new fetch of the child's alerts, so the caller gets the
 * updated list in one step.
 */
package unnamed

import io.reactivex.Single

import com.dalrelio.boonounou.data.http.api.AlertService
import com.dalrelio.boonounou.data.http.body.PostAlertBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAlertForChildResponse
import com.dalrelio.boonounou.data.model.Alert
import com.dalrelio.boonounou.data.model.BooMessageExchange

class AlertRepository(private val alertService: AlertService) {
    fun archiveAlert(discussionId: Long): Single<GetAlertForChildResponse> {
        return alertService.archiveAlert(discussionId)
    }

    fun checkAlert(discussionId: Long, date: String): Single<GetAlertForChildResponse> {
        return alertService.checkAlert(discussionId, date)
    }

    fun deleteAlert(discussionId: Long): Single<GetAlertForChildResponse> {
        return alertService.deleteAlert(discussionId)
    }

    fun getAlerts(childId: String): Single<GetAlertForChildResponse> {
        return alertService.getAlerts(childId)
    }

    /**
     * Makes the same request as getAlerts, but an unsuccessful body reaches the caller as
     * ApiResult.Failure rather than as the raw response.
     */
    fun getAlertsResult(childId: String): Single<ApiResult<Any>> {
        return alertService.getAlerts(childId).map(AlertMapper)
    }

    fun postAlertResult(postAlertBody: PostAlertBody, childId: String): Single<ApiResult<Any>> {
        // The alert list is fetched again only after a successful post. A failed post stops here
        // with a Failure built from its error id, and no fetch is made.
        return alertService.postAlert(postAlertBody).flatMap { if (it.isSuccess) getAlertsResult(childId) else Single.just( ApiResult.Failure(AuthStatus.fromErrorId(it.errorId))) }
    }

    fun postAlertList(postAlertBody: List<PostAlertBody>): Single<BooResponse> {
        return alertService.postAlertList(postAlertBody)
    }

    fun postAlertResponses(alert: Alert): Single<GetAlertForChildResponse> {
        return alertService.postAlertResponses(alert)
    }
    fun postMessage(booMessageExchange: BooMessageExchange): Single<BooResponse> {
        return alertService.postMessage(booMessageExchange)
    }

}
