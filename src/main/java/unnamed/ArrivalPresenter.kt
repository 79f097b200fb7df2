/*
 * Presenter that sends a child's arrival or missing report through the children repository and
 * reports the outcome to the view and the tracking manager. Requests run on the IO scheduler,
 * answer on the Android main thread and are held in one shared CompositeDisposable. Once
 * hideLoading has disposed that composite, showLoading must run before new requests, since it is
 * the only place a fresh one is made. onPresenceError stores an identifier that the next
 * showLoading uses as a last fallback.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.model.Child

class ArrivalPresenter(private val view: HolidaysListener,
                       private val childrenRepository: ChildrenRepository,
                       private val trackingManager: TrackingManager,
                       private val currentSessionCacheRepository: ChildSelector) : SpecialPresencePresenter {


    /**
     * Replaced rather than reused, because a disposed CompositeDisposable disposes anything added
     * to it at once.
     */
    private var disposables = CompositeDisposable()
    private var child: Child? = null
    private var childIdentifier: String = ""

    private fun resetDisposables() {
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun showLoading() {
        resetDisposables()
        this.child = BooNounouApplication.getSelectedChild()
        // Fallback order: the application's selected child first, then the session cache child
        // (logged as a tracking event), then a lookup by the stored identifier.
        if (child == null && currentSessionCacheRepository.child != null) {
            this.child = currentSessionCacheRepository.child
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        }
        // The identifier is set only through onPresenceError; while it is empty this step is
        // skipped.
        if (child == null && childIdentifier.isNotEmpty()) {
            BooNounouApplication.selectChildByIdentifier(childIdentifier)
            child = BooNounouApplication.getSelectedChild()
        }
        // Nothing is sent to the view when none of the three sources yields a child.
        child?.let { view.onMessage(it.childFirstname!!) }
    }

    /**
     * Disposes for good, whereas showError only clears and leaves the composite usable.
     */
    override fun hideLoading() {
        disposables.dispose()
    }

    override fun showError() {
        disposables.clear()
    }

    override fun submitPresence(postPresenceBody: PostPresenceBody, isNight : Boolean) {
        // isNight only picks the endpoint; the body and the result handling are shared.
        val request = if (isNight){
             childrenRepository.postNightArrival(postPresenceBody)
        }else{
             childrenRepository.postArrival(postPresenceBody)
        }

        disposables.add(
            request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {

                    trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_SUCCESS)

                    // A returned user refreshes the application's current user, its selected child
                    // and the session cache; onAdd follows whether or not a user came back.
                    response.user?.let {
                        BooNounouApplication.setCurrentUser(it)
                        BooNounouApplication.restoreSelectedChild()

                        currentSessionCacheRepository?.let { repository ->
                            repository.user = it
                            repository.refreshChild()
                        }

                    }
                    view.onAdd()
                } else {
                    trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_FAILED)
                    view.onCancel()
                }
            }, {
                trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_FAILED)
                view.onCancel()
            })
        )
    }

    override fun postMissing(postPresenceBody: PostPresenceBody) {
        disposables.add(childrenRepository.postMissing(postPresenceBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    trackingManager.logEvent(TrackingEvent.SEND_MISSING_SUCCESS)
                    view.onSave()
                } else {
                    trackingManager.logEvent(TrackingEvent.SEND_MISSING_FAILED)
                    view.onEdit()
                }
            }, {
                trackingManager.logEvent(TrackingEvent.SEND_MISSING_FAILED)
                view.onEdit()
            })
        )
    }

    override fun onPresenceError(childIdentifier: String) {
        this.childIdentifier = childIdentifier
    }
}
