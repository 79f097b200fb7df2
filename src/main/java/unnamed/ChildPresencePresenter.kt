/*
 * Turns ScheduleView calls into RxJava requests against the user and children repositories, then
 * reports each outcome to a TimelineListener and logs it through TrackingManager. Each request
 * runs off the main thread and is observed on the Android main thread. All subscriptions sit in
 * one shared CompositeDisposable, which hideLoading disposes and ensureDisposables recreates.
 * Fetching, adding or deleting custom activities replaces customActivities, and getEvents merges
 * that list with the built-in categories. The presence, missing, event and departure requests need
 * state set beforehand: referenceDate through setDate, and the child through showMessage or
 * ensureChildLoaded.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.http.response.GetCustomActivityResponse
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Parent
import java.util.Date

/**
 * currentSessionCacheRepository has two roles: ensureChildLoaded reads a fallback child from it,
 * and sendPresence writes the refreshed user into it.
 */
class ChildPresencePresenter(

    private val context: Context,
    val view: TimelineListener,
    private val userRepository: UserRemoteRepository,
    private val booNounouPreferences: BooNounouPreferences,
    val trackingManager: TrackingManager,
    private val childrenRepository: ChildrenRepository,
    val currentSessionCacheRepository: ChildSelector
) : ScheduleView {

    /**
     * Holds every request subscription made by this presenter. It is a var so that
     * ensureDisposables can swap in a fresh container after hideLoading has disposed this one.
     */
    private var disposables = CompositeDisposable()
    /**
     * Day onto which request times are moved. It stays null until setDate is called, and every
     * method that dereferences it with !! throws before that.
     */
    private var referenceDate: Date? = null
    /**
     * Set only by showMessage. The empty string means no identifier is known, which makes
     * sendPresenceUpdate fail and sendEvent fall back to the loaded child.
     */
    private var childIdentifier = ""
    /**
     * Read once at construction; setParent re-reads it from the application, and ensureChildLoaded
     * may fill it in later.
     */
    private var child: Child? = BooNounouApplication.getSelectedChild()
    /**
     * Replaced wholesale by each successful fetch, add or delete response. getEvents skips it when
     * the response list was null.
     */
    private var customActivities: ArrayList<CustomActivity>? = arrayListOf()

    override fun showLoading() {
        // The container is recreated first, because a disposed CompositeDisposable would
        // immediately dispose the new subscription.
        ensureDisposables()
        loadCustomActivities()
    }

    override fun hideLoading() {
        disposables.dispose()
    }

    fun loadCustomActivities() {
        // A result only counts as success when isSuccess is true and errorId is 0. Any other
        // response or error is dropped silently, so the view keeps its previous list.
        disposables.add(userRepository.getChildminderActivities(booNounouPreferences.connectedUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: GetCustomActivityResponse ->
                if (res.isSuccess && res.errorId == 0) {
                    this.customActivities = res.customActivitList
                    // Loading uses onUpdateItemRange, whereas the add and delete paths below call
                    // onRefresh with the same merged list.
                    view.onUpdateItemRange(getEvents())
                }
            }, { }))
    }

    override fun showError(label: String) {
        // Sends label to the server as a new activity for the connected user. The response carries
        // the full updated list, which replaces the local one.
        disposables.add(userRepository.addChildminderActivity(
            booNounouPreferences.connectedUserId, label)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: GetCustomActivityResponse ->
                if (res.isSuccess && res.errorId == 0) {
                    this.customActivities = res.customActivitList
                    view.onRefresh(getEvents())
                } else {
                    view.completeActivityError()
                }
            }, { error: Throwable ->
                view.completeActivityError()
            }))
    }

    override fun showError() {
        // Unlike hideLoading, clear cancels pending requests but leaves the container usable for
        // later adds.
        disposables.clear()
    }

    override fun onChildSelected(childId: Long) {
        // childId is passed to the delete call as the activity's id, and the returned list
        // replaces the local one.
        disposables.add(userRepository.deleteChildminderActivity(childId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res: GetCustomActivityResponse ->
                if (res.isSuccess && res.errorId == 0) {
                    this.customActivities = res.customActivitList
                    view.onRefresh(getEvents())
                } else {
                    view.completeActivityError()
                }
            }, { error: Throwable ->
                view.completeActivityError()
            }))
    }

    override fun sendPresence(postPresenceBody: PostPresenceBody, withNotification: Boolean) {
        // The flag is forced to false whatever the caller set.
        postPresenceBody.needNotification = false
        disposables.add(childrenRepository
            .postArrival(postPresenceBody)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs: GetAllChildDataResponse ->
                if (bs.isSuccess) {
                    trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_SUCCESS)
                    // Only when the response includes a user are the application, the selected
                    // child and the session cache refreshed. The view reports success either way.
                    bs.user?.let { user ->
                        BooNounouApplication.setCurrentUser(user)
                        BooNounouApplication.restoreSelectedChild()
                        currentSessionCacheRepository.user = user
                        currentSessionCacheRepository.refreshChild()
                    }
                    view.completePresenceSuccess()
                } else {
                    trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_FAILED)
                    view.completePresenceError()
                }
            }, {
                trackingManager.logEvent(TrackingEvent.SEND_ARRIVAL_FAILED)
                view.completePresenceError()
            })
        )
    }

    override fun sendPresenceUpdate(postPresenceBody: PostPresenceBody) {
        postPresenceBody.needNotification = false
        // Without an identifier from showMessage, no request is sent and the view gets
        // completeError.
        if (childIdentifier.isNotEmpty()) {
            postPresenceBody.childId = childIdentifier
            // arrivalDateTime must be a non-null ISO 8601 string. Its time is re-anchored via
            // changeDateTimeDay with referenceDate, and the single resulting string fills both the
            // arrival and expected-departure fields.
            val arrivalDate = parseIso8601(postPresenceBody.arrivalDateTime!!).changeDateTimeDay(
                referenceDate!!)
            val arrivalTime = arrivalDate.getDateTimeAsString()
            postPresenceBody.expectedDepartureTime = arrivalTime
            postPresenceBody.arrivalDateTime = arrivalTime
            disposables.add(childrenRepository.postMissing(postPresenceBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bs: BooResponse ->
                    if (bs.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.SEND_MISSING_SUCCESS)
                        view.completeSuccess()
                    } else {
                        trackingManager.logEvent(TrackingEvent.SEND_MISSING_FAILED)
                        view.completeError()
                    }
                }, {
                    trackingManager.logEvent(TrackingEvent.SEND_MISSING_FAILED)
                    view.completeError()
                })
            )
        } else {
            view.completeError()
        }
    }

    override fun sendEvent(postEventBody: PostEventBody) {
        // This runs before the fallback below, so the child that ensureChildLoaded loads can
        // supply the identifier.
        ensureChildLoaded()
        // Fall back to the loaded child's identifier when none was set explicitly
        val childIdentifier =
            if (childIdentifier.isNullOrEmpty() && child != null) child!!.childIdentifier!!
            else childIdentifier
        if (!childIdentifier.isNullOrEmpty()) {
            postEventBody.childId = childIdentifier
            postEventBody.needNotification = false
            // begin and end must both be non-null ISO 8601 strings and referenceDate must be set;
            // otherwise !! throws before any request is made.
            val date1 = parseIso8601(postEventBody.begin!!).changeDateTimeDay(referenceDate!!)
            val date2 = parseIso8601(postEventBody.end!!).changeDateTimeDay(referenceDate!!)

            postEventBody.begin = date1.getDateTimeAsString()
            postEventBody.end = date2.getDateTimeAsString()
            disposables.add(childrenRepository
                .postEvent(postEventBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bs: BooResponse ->
                    if (bs.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                        view.completeEventSuccess()
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                        view.completeEventError()
                    }
                }, {
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                    view.completeEventError()
                })
            )
        } else {
            // In this branch the logged value is the empty or null identifier.
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childIdentifier)
            view.completeEventError()
        }

    }

    /**
     * Tries two sources in order: the session cache first, then the application's selection by
     * childIdentifier. The second is used only when the first gives nothing. The return value
     * reports whether a child ended up set.
     */
    fun ensureChildLoaded(): Boolean {
        if (child == null && currentSessionCacheRepository.child != null) {
            child = currentSessionCacheRepository.child
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        }
        if (child == null && childIdentifier.isNotEmpty()) {
            BooNounouApplication.selectChildByIdentifier(childIdentifier)
            child = BooNounouApplication.getSelectedChild()
        }
        return child != null
    }

    override fun setParent(childId: Long, selectedParent: Parent) {
        // Resets to the application's current selection, so a stale child from an earlier call is
        // not reused.
        child = BooNounouApplication.getSelectedChild()
        if (ensureChildLoaded()) {
            child?.let { c ->
                c.presence?.let { p ->
                    val body = PostPresenceBody()
                    body.childId = c.childIdentifier
                    body.arrivalDateTime = p.date!!.getDateTimeAsString()
                    // childId is used as milliseconds for Date, re-anchored to referenceDate, and
                    // sent as the departure time.
                    body.departureDateTime = Date(childId).changeDateTimeDay(referenceDate!!).getDateTimeAsString()
                    body.lastMeal = p.lastMeal
                    body.lastNight = p.lastNight
                    body.comment = p.comment
                    body.presenceType = AttendanceStatus.ARRIVAL.code
                    body.messageArrival = p.messageArrival
                    // This requires child to be non-null, which holds here because it comes from
                    // the let above.
                    body.messageDeparture = buildDepartureMessage(selectedParent)
                    body.expectedDepartureTime = p.expectedDepartureTime!!.getDateTimeAsString()
                    body.expectedDepartureParent = p.expectedDepartureParentIdentifier
                    body.departureParent = selectedParent.id
                    body.needNotification = false
                    ensureDisposables()
                    disposables.add(childrenRepository
                        .postDeparture(body, p.id!!)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bs: BooResponse ->
                            if (bs.isSuccess) {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                                view.selectionSuccess()
                            } else {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                view.completeEventError()
                            }
                        }, {
                            trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                            view.completeEventError()
                        })
                    )
                    // Returning here skips the error logging below. That logging runs only when
                    // there is no child or the child has no presence.
                    return
                }
            }
        }
        trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childIdentifier)
        view.completeEventError()
    }

    fun ensureDisposables() {
        // Only a disposed container is replaced; a live one keeps its pending subscriptions.
        if (disposables == null || disposables.isDisposed) disposables = CompositeDisposable()
    }

    fun buildDepartureMessage(parent: Parent): String {
        val c = child!!
        val message = context.getString(
            if (c.childSex.equals("M")) R.string.dialog_departure__il
            else R.string.dialog_departure__elle
        )
        val parentType = ParentType.fromCode(parent.parentType)
        var fullMessage = message
        // For ParentType.OTHER the parent's first name is appended, for example message + " Anna".
        // Every other type appends its informal name resource, again after a single space.
        fullMessage += if (parentType == ParentType.OTHER) " " + parent.firstname
        else " " + context.getString(parentType.informalNameRes)

        return fullMessage
    }

    override fun getEvents(): ArrayList<UserActivity> {
        val e: ArrayList<UserActivity> = arrayListOf()
        // Built-in categories come first, in enum declaration order, followed by one ADD entry per
        // custom activity. For example, 3 enum values and 2 custom activities give 5 entries.
        for (ev in ActivityCategory.values())
            e.add(UserActivity(ev))

        customActivities?.let {
            for (custom in it)
                e.add(UserActivity(ActivityCategory.ADD, custom))
        }
        return e
    }

    override fun setDate(date: Date) {
        // Must be called before sendPresenceUpdate, sendEvent or setParent, each of which
        // dereferences referenceDate.
        referenceDate = date
    }

    override fun showMessage(identifier: String) {
        // The identifier stored here is what sendPresenceUpdate requires and what
        // ensureChildLoaded uses for its second fallback.
        childIdentifier = identifier
    }
}
