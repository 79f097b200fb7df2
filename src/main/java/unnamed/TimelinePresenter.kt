/*
 * Every request runs on the io scheduler, reports back on the main thread and is held in one
 * CompositeDisposable. The child is resolved anew on each call through currentChild, and both
 * currentChild and loadTimeline consult childIdentifier, so setChildIdentifier should come before
 * showLoading. A successful send, or a deletion of any row but ARRIVAL, calls loadTimeline again.
 * Its result rebuilds children through showTimeline, so row positions change after each reload.
 * The extra activities fetched by showLoading land in customActivities, which only presentChildren
 * reads.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Transmission
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.util.Date

/**
 * Today's timeline of one child for the timeline tab: loads the child's day, builds the sorted
 * rows, and sends the corrections (event, presence, deletion) made from it, reporting each outcome
 * to the view. showLoading loads, showError cancels the running requests, hideLoading ends them for
 * good.
 */
class TimelinePresenter(
    private val context: Context,
    private val view: MealViewContract,
    private val childrenRepository: ChildrenRepository,
    private val trackingManager: TrackingManager,
    private val userRepository: UserRemoteRepository,
    private val booNounouPreferences: BooNounouPreferences,
    private val currentSessionCacheRepository: ChildSelector
) : PresenceContract {

    /**
     * It is a var so showLoading can swap in a new container after hideLoading disposed this one.
     * A disposed CompositeDisposable disposes anything added to it at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * An empty value means no identifier, and then neither loadTimeline nor currentChild selects
     * by it.
     */
    private var childIdentifier = ""
    /**
     * Nullable because it takes the server's list as is. It stays an empty list until an
     * activities request succeeds with errorId 0.
     */
    private var customActivities: ArrayList<CustomActivity>? = ArrayList()

    /**
     * The rows last shown, sorted by time; setFilter deletes by a position in this list.
     */
    override var children: List<TimeLineEventViewModel> = ArrayList()
        /**
         * Only showTimeline replaces it, with an empty list when no child resolves.
         */
        private set

    /**
     * Null when no child resolves or the child has no parent transmission.
     */
    override val transmission: Transmission?
        get() = currentChild()?.parentTransmission

    /**
     * Built anew on each read: one entry per category except ADD, then one ADD entry per custom
     * activity. For example, four categories besides ADD and two custom activities give six
     * entries.
     */
    override val presentChildren: ArrayList<UserActivity>
        get() = ArrayList<UserActivity>().apply {
            ActivityCategory.values().filter { it != ActivityCategory.ADD }.forEach { add(UserActivity(it)) }
            customActivities?.forEach { add(UserActivity(ActivityCategory.ADD, it)) }
        }

    override fun setChildIdentifier(childIdentifier: String) {
        this.childIdentifier = childIdentifier
    }

    override fun showLoading() {
        // A disposed container would drop the new requests on arrival, so a fresh one is made
        // first.
        if (disposables.isDisposed) disposables = CompositeDisposable()
        loadTimeline()
        // A failure is ignored. A reply that is not a success with errorId 0 keeps the previous
        // list.
        disposables.add(userRepository.getChildminderActivities(booNounouPreferences.connectedUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess && response.errorId == 0) customActivities = response.customActivitList
            }, { }))
    }

    override fun showError() {
        // clear cancels the held requests but, unlike dispose, leaves the container accepting new
        // ones.
        disposables.clear()
    }

    override fun hideLoading() {
        disposables.dispose()
    }

    /**
     * The selected child, else the session's, else the one named by the identifier.
     */
    private fun currentChild(): Child? {
        // The application-wide selection wins over the session cache. The identifier is tried
        // last, and selecting by it calls into the application-wide selection.
        var child = BooNounouApplication.getSelectedChild() ?: currentSessionCacheRepository.child
        if (child == null && childIdentifier.isNotEmpty()) {
            BooNounouApplication.selectChildByIdentifier(childIdentifier)
            child = BooNounouApplication.getSelectedChild()
        }
        return child
    }

    private fun loadTimeline() {
        if (childIdentifier.isNotEmpty()) BooNounouApplication.selectChildByIdentifier(childIdentifier)
        // The user id and the current date-time string are sent. The success value is never read,
        // because showTimeline takes the child from currentChild.
        disposables.add(userRepository.loadAllUserData(booNounouPreferences.connectedUserId, Date().getDateTimeAsString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showTimeline() }, { throwable ->
                // The data already held is shown either way.
                if (throwable is ConnectException) view.showProgress()
                else trackingManager.logEvent(TrackingEvent.GET_ALL_DATA_ERROR)
                showTimeline()
            }))
    }

    private fun showTimeline() {
        val child = currentChild()
        // With no child the rows are emptied too, so a later setFilter finds no row and only calls
        // clearEvents.
        if (child == null) {
            children = ArrayList()
            view.clearEvents()
            return
        }
        // A child with events gets event and presence rows; one without gets presence rows only,
        // built from the same three presences.
        val items = if (child.eventList.isNotEmpty()) {
            PresenceTimelineBuilder.buildItemsWithEvents(context, child.eventList, child.presence, child.lastNightPresence, child.nightPresence)
        } else {
            PresenceTimelineBuilder.buildPresenceItems(context, child.presence, child.lastNightPresence, child.nightPresence)
        }
        // sortedBy is stable, so rows with equal eventTime keep the builder's order.
        children = items.sortedBy { it.eventTime }
        view.showEvents(children)
        view.setLoadingVisible(children.isNotEmpty())
        val dayTransmission = child.parentTransmission
        // With a parent transmission, a missing date falls back to the current time; without one,
        // the view is told showRetry.
        if (dayTransmission != null) {
            view.showEventDetails(dayTransmission.date ?: Date(), dayTransmission.messageArrival, dayTransmission.comment)
        } else {
            view.showRetry()
        }
    }

    override fun getPresenceFor(eventType: EventType): Presence? {
        val child = currentChild() ?: return null
        // Each arrival and departure pair maps to the presence it belongs to; any other event type
        // yields null.
        return when (eventType) {
            EventType.ARRIVAL, EventType.DEPARTURE -> child.presence
            EventType.NIGHT_ARRIVAL, EventType.NIGHT_DEPARTURE -> child.nightPresence
            EventType.LAST_NIGHT_ARRIVAL, EventType.LAST_NIGHT_DEPARTURE -> child.lastNightPresence
            else -> null
        }
    }

    /**
     * The row's position counts in the child's event list (presence rows carry -1).
     */
    override fun findEvent(eventView: TimeLineEventViewModel): Event? {
        val events = currentChild()?.eventList ?: return null
        // getOrNull turns -1 or any out-of-range position into null instead of throwing.
        return events.getOrNull(eventView.position)
    }

    /**
     * Deletes the row at this position with the request that matches its type. Deleting today's
     * arrival ends the day on this screen (dismiss); any other deletion reloads the timeline.
     */
    override fun setFilter(filter: Int) {
        // A position outside the rows only clears the view's events and sends nothing.
        val item = children.getOrNull(filter) ?: return view.clearEvents()
        val request: Single<BooResponse> = when (item.eventType) {
            // ABSCENT rows go through the arrival deletion as well.
            EventType.ARRIVAL, EventType.ABSCENT -> childrenRepository.deleteArrival(item.eventId)
            EventType.DEPARTURE -> childrenRepository.deleteDeparture(item.eventId)
            EventType.NIGHT_ARRIVAL, EventType.LAST_NIGHT_ARRIVAL -> childrenRepository.deleteNightArrival(item.eventId)
            EventType.NIGHT_DEPARTURE, EventType.LAST_NIGHT_DEPARTURE -> childrenRepository.deleteNightDeparture(item.eventId)
            else -> childrenRepository.deleteEvent(item.eventId)
        }
        disposables.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess && response.errorId == 0) {
                    // An ABSCENT deletion uses the same request as ARRIVAL but still takes the
                    // reload branch.
                    if (item.eventType == EventType.ARRIVAL) {
                        view.dismiss()
                    } else {
                        view.hideLoading()
                        loadTimeline()
                    }
                } else {
                    // A reply that is not a success with errorId 0 is handled like an unexpected
                    // error. Only a ConnectException shows progress instead.
                    view.clearEvents()
                }
            }, { throwable ->
                if (throwable is ConnectException) view.showProgress() else view.clearEvents()
            }))
    }

    override fun savePresence(body: UpdatePresenceBody, isDeleted: Boolean) {
        // isDeleted picks the night-presence request; otherwise the day-presence request is sent.
        val request = if (isDeleted) childrenRepository.updateNightPresence(body) else childrenRepository.updatePresence(body)
        // Only isSuccess decides the outcome here; errorId is not checked, unlike in setFilter.
        disposables.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onSent(response.isSuccess) }, { onSent(false) }))
    }

    /**
     * An event may not start before the open presence began; such a change is sent back to the
     * dialog (showEmptyState) instead of to the server.
     */
    override fun updateEvent(body: UpdateEventBody) {
        val child = currentChild()
        if (child == null) {
            view.showError()
            return
        }
        // A change that fails this check never reaches the repository, and childId stays unset.
        if (!isAfterArrival(child, body.begin)) {
            view.showEmptyState()
            return
        }
        // This writes into the caller's body object, so the body is changed even if the request
        // later fails.
        body.childId = child.childIdentifier
        disposables.add(childrenRepository.updateEvent(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onSent(response.isSuccess) }, { onSent(false) }))
    }

    /**
     * savePresence and updateEvent both use this for errors as well as unsuccessful replies, so
     * both cases log EVENT_SEND_ERROR.
     */
    private fun onSent(success: Boolean) {
        if (success) {
            trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
            view.showContent()
            loadTimeline()
        } else {
            trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
            view.showError()
        }
    }

    /**
     * The checks run in order. An open last-night presence accepts any begin, even null. Otherwise
     * a null begin fails. An open night presence needs its date strictly before begin; failing
     * that, the day presence must exist with a date strictly before begin. For example, with a day
     * presence dated 08:00, a begin of 07:45 or 08:00 returns false and 08:01 returns true. The !!
     * on the dates throws when a presence has none.
     */
    private fun isAfterArrival(child: Child, begin: String?): Boolean {
        val lastNight = child.lastNightPresence
        if (lastNight != null && lastNight.departure == null) return true
        if (begin == null) return false
        val night = child.nightPresence
        if (night != null && night.departure == null) return night.date!!.before(parseIso8601(begin))
        val day = child.presence ?: return false
        return day.date!!.before(parseIso8601(begin))
    }
}
