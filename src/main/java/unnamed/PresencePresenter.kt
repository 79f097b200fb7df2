/*
 * Resolves which child to act on, sends arrival and missing requests for it, and routes each
 * result to the view callback. The child is taken from the application's selection, the session
 * cache or an identifier stored by onPresenceError, in the order each method sets. Requests run on
 * the IO scheduler and results come back on the main thread. hideLoading disposes the subscription
 * composite and showLoading renews it, so showLoading must run again before another request after
 * hideLoading.
 */
package unnamed

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.model.Child
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PresencePresenter(private val view: NannyActionCallback, private val childrenRepository: ChildrenRepository,
                        private val trackingManager: TrackingManager, private val currentSessionCacheRepository: ChildSelector) : BasePresencePresenter {

    /**
     * Replaced by resetSubscriptions once disposed; adding to a disposed composite disposes the
     * new request immediately.
     */
    private var subscriptions = CompositeDisposable()
    private var child: Child? = null
    /**
     * Fallback identifier set by onPresenceError; used only while it is non-empty and no child is
     * resolved.
     */
    private var childIdentifier = ""

    fun resetSubscriptions() {
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    /**
     * On a successful response, the view's onCancel runs whether or not the response carried a
     * user; an unsuccessful response and a thrown error both end in onRefresh.
     */
    fun sendArrival(apiCall: Single<GetAllChildDataResponse>) {
        subscriptions.add(apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: GetAllChildDataResponse ->
                    if (!response.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_FAILED)
                        view.onRefresh()
                    } else {
                        trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_SUCCESS)
                        val user = response.user
                        if (user != null) {
                            // The new user is stored in the application before the selected child
                            // is restored; the session cache is then given the same user and told
                            // to refresh its child.
                            BooNounouApplication.setCurrentUser(user)
                            BooNounouApplication.restoreSelectedChild()
                            if (currentSessionCacheRepository != null) {
                                currentSessionCacheRepository.user = user
                                currentSessionCacheRepository.refreshChild()
                            }

                        }
                        view.onCancel()
                    }
                }) { throwable: Throwable ->
                    trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_FAILED)
                    view.onRefresh()
                })
    }

    override fun showLoading() {
        this.resetSubscriptions()
        this.child = BooNounouApplication.getSelectedChild()
        // The cache is checked only when the application has no selected child; the stored
        // identifier is tried last.
        if (this.child == null && currentSessionCacheRepository.child != null) {
            this.child = currentSessionCacheRepository.child
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        }
        if (this.child == null && childIdentifier.length > 0) {
            BooNounouApplication.selectChildByIdentifier(childIdentifier)
            this.child = BooNounouApplication.getSelectedChild()
        }


        val child = this.child
        if (child != null) {
            // The view receives only the first name; if no child was found, the view is not
            // called.
            view.onDelete(child.childFirstname!!)
        }
    }

    override fun hideLoading() {
        subscriptions.dispose()
    }

    override fun submitPresence(postPresenceBody: PostPresenceBody, isNight: Boolean) {
        val request: Single<GetAllChildDataResponse>
        // isNight picks the endpoint; both return the same response type, so sendArrival handles
        // either.
        request = if (isNight) {
            childrenRepository.postNightArrival(postPresenceBody)
        } else {
            childrenRepository.postArrival(postPresenceBody)

        }
        sendArrival(request)
    }

    override fun postMissing(postPresenceBody: PostPresenceBody) {
        // Here the cache comes first; if a child is already set, it is replaced by the application
        // selection when that selection is not null.
        if (this.child == null && currentSessionCacheRepository.child != null) {
            this.child = currentSessionCacheRepository.child
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        } else if (this.child == null && childIdentifier.length > 0) {
            BooNounouApplication.selectChildByIdentifier(childIdentifier)
            this.child = BooNounouApplication.getSelectedChild()
        } else {
            this.child = BooNounouApplication.getSelectedChild() ?: this.child
        }

        // With no child found, no request is sent and the view gets onEdit, the same call used for
        // a failed post.
        if (this.child != null) {
            postPresenceBody.childId = this.child!!.childIdentifier
            subscriptions.add(childrenRepository.postMissing(postPresenceBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ postResponse: BooResponse ->
                        if (postResponse.isSuccess) {
                            trackingManager.logEvent(TrackingEvent.SEND_MISSING_SUCCESS)
                            view.onSave()
                        } else {
                            trackingManager.logEvent(TrackingEvent.SEND_MISSING_FAILED)
                            view.onEdit()
                        }
                    }) { throwable: Throwable ->
                        trackingManager.logEvent(TrackingEvent.SEND_MISSING_FAILED)
                        view.onEdit()
                    })
        } else {
            view.onEdit()
        }
    }

    override fun onPresenceError(childIdentifier: String) {
        // Only stored here; it affects the next showLoading or postMissing while no child is held.
        this.childIdentifier = childIdentifier
    }

    override fun showError() {
        // Clear cancels pending requests but leaves the composite usable, unlike hideLoading.
        subscriptions.clear()
    }
}
