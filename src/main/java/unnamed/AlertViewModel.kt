/*
 * Posts one alert per selected child for a grouped message and reports the outcome through two
 * LiveData fields. The request runs on the IO scheduler, and its result is handled on the Android
 * main thread, where the LiveData values are set directly. Requests are held in the inherited
 * subscriptions composite. Once dispose has run, renewSubscriptions must run before the next send.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.data.http.body.PostAlertBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class AlertViewModel(context: Context, private val trackingManager: TrackingManager, private val alertRepository: AlertRepository) : RxViewModel() {
    private val successLiveData = MutableLiveData<Boolean>()
    val failureLiveData = MutableLiveData<Boolean>()

    /**
     * After dispose, any later add to the composite is disposed at once, so no request can run
     * until requestAlerts replaces it.
     */
    override fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    override fun clearSubscriptions() {
        subscriptions.clear()
    }

    override fun renewSubscriptions() {
        requestAlerts()
    }

    fun requestAlerts() {
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    fun getSuccessLiveData(): MutableLiveData<Boolean> {
        return successLiveData
    }

    private fun createAlertBody(value: String, childId: String, date: Date): PostAlertBody {
        val postAlertBody = PostAlertBody()
        postAlertBody.childId = childId
        postAlertBody.comment = ""
        postAlertBody.value = value
        postAlertBody.isCheck = ""
        postAlertBody.date = date
        return postAlertBody
    }

    fun getTrackingManager(): TrackingManager {
        return trackingManager
    }

    /**
     * All bodies share one Date, so three selected children give three bodies with the same
     * message and timestamp.
     */
    fun sendGroupedAlert(selectedList: List<ArrivedChildItem>, message: String) {
        val now = Date()
        val postAlertBodyList = selectedList.map {
            createAlertBody(message, it.childIdentifier, now)
        }

        subscriptions.add(alertRepository.postAlertList(postAlertBodyList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ postResponse: BooResponse ->
                    if (postResponse.isSuccess && postResponse.errorId == 0) {
                        successLiveData.value = true
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_GROUPED_ERROR)
                        // Failure is signalled by setting false, both here and in the error
                        // handler.
                        failureLiveData.value = false
                    }
                }) { throwable: Throwable ->
                    trackingManager.logEvent(TrackingEvent.EVENT_GROUPED_ERROR)
                    failureLiveData.value = false
                })
    }
}
