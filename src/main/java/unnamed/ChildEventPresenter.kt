/*
 * Sends a child's event or departure to the server and reports the outcome to the view. The child
 * starts as the application's selected child, and ensureChild fills it in when missing. Requests
 * run on the io scheduler and deliver on the main thread. Each subscription is added to
 * compositeDisposable, which showLoading, showError and hideLoading create, clear and drop. A
 * success response logs EVENT_SEND_SUCCESS and calls onSubmit or onCancel; a failed response or an
 * error logs EVENT_SEND_ERROR and calls onDismiss.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.model.Parent
import java.util.Date

class ChildEventPresenter(
    private val context: Context,
    private val view: ScreenActions,
    private val childrenRepository: ChildrenRepository,
    private val trackingManager: TrackingManager,
    private val currentSessionCacheRepository: ChildSelector

) : EventCallback {


    /**
     * Read once at construction and may be null until ensureChild finds one.
     */
    private var child = BooNounouApplication.getSelectedChild()
    /**
     * Empty means no identifier was given; a non-empty value is used both to select a child and as
     * the id sent by onPostEvent.
     */
    var childIdentifier: String = ""
    private var compositeDisposable: CompositeDisposable? =
        CompositeDisposable()

    /**
     * Construit le message de départ
     */
    fun buildDepartureMessage(parent: Parent): String {

        // Needs a non-null child. A childSex of exactly "M" picks the "il" string, and any other
        // value, null included, picks "elle".
        var departureMessage = if (child!!.childSex == "M")
            context.getString(R.string.dialog_departure__il) else
            context.getString(R.string.dialog_departure__elle)
        val parentTypeEnum = ParentType.fromCode(parent.parentType)
        // For example, an OTHER parent whose firstname is Sam gives the pronoun string followed by
        // " Sam". Any other type gives the pronoun string, a space, and that type's informal name
        // resource.
        departureMessage += if (parentTypeEnum == ParentType.OTHER)
            " ${parent.firstname}" else " ${context.getString(parentTypeEnum.informalNameRes)}"

        return departureMessage
    }


    /**
     * Tries the session cache first, then selection by childIdentifier, and returns whether a
     * child is now available.
     */
    fun ensureChild(): Boolean {

        if (child == null && currentSessionCacheRepository.child != null) {
            child = currentSessionCacheRepository.child
            // Logged only when the cache supplied the child.
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        }
        if (child == null && childIdentifier.isNotEmpty()) {
            BooNounouApplication.selectChildByIdentifier(childIdentifier)
            // The child stays null if getSelectedChild still returns null after the selection.
            child = BooNounouApplication.getSelectedChild()
        }

        return child != null
    }

    /**
     * The screen is resumed: requests can be added again.
     */
    override fun showLoading() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed before new requests can run.
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }

    /**
     * The screen is paused: the running requests are cancelled.
     */
    override fun showError() {
        // clear() cancels the current subscriptions but leaves the container usable, unlike
        // dispose().
        compositeDisposable?.clear()
    }

    /**
     * The screen is destroyed: the container is disposed and dropped.
     */
    override fun hideLoading() {
        compositeDisposable?.dispose()
        // Setting it to null lets showLoading or onParentSelected create a new container.
        compositeDisposable = null
    }

    override fun onPostEvent(postEventBody: PostEventBody) {

        // Its result is not checked here; the empty-id test below decides whether to send.
        ensureChild()
        // L'identifiant saisi prime sur celui de l'enfant
        var childId = childIdentifier
        if (childId.isEmpty() && child != null) {
            // The child's identifier must be non-null here.
            childId = child!!.childIdentifier!!
        }
        // With no id from either source, CHILD_NULL_ERROR is logged with the empty id, the view is
        // dismissed, and no request is sent.
        if (childId.isEmpty()) {
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childId)
            view.onDismiss()
            return
        }
        postEventBody.childId = childId
        // The container must exist here; unlike onParentSelected, this method does not recreate it
        // when it is null.
        compositeDisposable!!.add(
            childrenRepository
                .postEvent(postEventBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<BooResponse> {
                        override fun accept(booResponse: BooResponse) {
                            if (booResponse.isSuccess) {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                                // A PAUSE event ends with onSubmit, and every other type ends with
                                // onCancel.
                                if (postEventBody.type == EventType.PAUSE.id) {
                                    view.onSubmit()
                                } else {
                                    view.onCancel()
                                }
                            } else {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                view.onDismiss()
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                            view.onDismiss()
                        }
                    }
                )
        )
    }

    /**
     * Builds the departure from the child's current presence record plus the chosen time and
     * parent, then posts it under the presence id.
     */
    override fun onParentSelected(departureTime: Long, selectedParent: Parent) {

        if (!ensureChild()) {
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childIdentifier)
            view.onDismiss()
            return
        }

        // Erreur si la présence est nulle
        val childPresence = child!!.presence ?: run {
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childIdentifier)
            view.onDismiss()
            return
        }

        val postPresenceBody = PostPresenceBody()
        postPresenceBody.childId = child!!.childIdentifier
        // The presence date, expectedDepartureTime and id must be non-null.
        postPresenceBody.arrivalDateTime = childPresence.date!!.getDateTimeAsString()
        // departureTime is taken as milliseconds since the epoch, as Date(Long) expects.
        postPresenceBody.departureDateTime = Date(departureTime).getDateTimeAsString()
        postPresenceBody.lastMeal = childPresence.lastMeal
        postPresenceBody.lastNight = childPresence.lastNight
        postPresenceBody.comment = childPresence.comment
        postPresenceBody.presenceType = AttendanceStatus.ARRIVAL.code
        postPresenceBody.messageArrival = childPresence.messageArrival
        postPresenceBody.messageDeparture = buildDepartureMessage(selectedParent)
        postPresenceBody.expectedDepartureTime =
            childPresence.expectedDepartureTime!!.getDateTimeAsString()
        postPresenceBody.expectedDepartureParent =
            childPresence.expectedDepartureParentIdentifier
        postPresenceBody.departureParent = selectedParent.id
        // The container is recreated only when it is null, not when it has been disposed.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(
            childrenRepository
                .postDeparture(postPresenceBody, childPresence.id!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<BooResponse> {
                        override fun accept(booResponse: BooResponse) {
                            if (booResponse.isSuccess) {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                                view.onSubmit()
                            } else {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                view.onDismiss()
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                            view.onDismiss()
                        }
                    }
                )
        )
    }
}
