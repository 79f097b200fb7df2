/*
 * Backs a child's daily timeline screen: it loads user data through userRepository, rebuilds a
 * time-sorted list of timeline items for the selected child, and publishes results to the screen
 * through one-shot SingleLiveEvent fields. Presence updates, departures, event updates and
 * timeline clicks each run a Single on the io scheduler and observe on the main thread; on success
 * they call loadChildData, which always ends in buildTimeline. Every request is added to the
 * inherited subscriptions composite, so after a dispose, renewSubscriptions has to run before new
 * work starts. The selected child comes from BooNounouApplication, with fallbacks in
 * sendEventUpdate and buildTimeline.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.GetAllChildDataResponse
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.util.Comparator
import java.util.Date

class ResumeViewModel(
        val childrenRepository: ChildrenRepository,
        val userRepository: UserRemoteRepository,
        val booNounouPreferences: BooNounouPreferences,
        val trackingManager: TrackingManager,
        val currentSessionCacheRepository: ChildSelector,
        val applicationContext: Context
) : BaseViewModel() {

    /**
     * Holds the timeline items in the order buildTimeline last published them; handleTimelineClick
     * indexes into this list by position.
     */
    var timeLineEventEntityList = ArrayList<TimeLineEventViewModel>()

    /**
     * The fallback identifier buildTimeline uses only when neither the application nor the session
     * cache holds a child; an empty value means there is no fallback.
     */
    private var childIdentifier: String = ""

    /**
     * The custom activities appended by buildActivityItems; a null value leaves only the built-in
     * categories.
     */
    var customActivities: ArrayList<CustomActivity>? = ArrayList<CustomActivity>()

    /**
     * eventSentEvent carries true when a write succeeds and false on any failure;
     * invalidDateEvent, departureEvent and arrivalEvent are only ever set to true.
     */
    val eventSentEvent = SingleLiveEvent<Boolean>()
    val invalidDateEvent = SingleLiveEvent<Boolean>()
    val departureEvent = SingleLiveEvent<Boolean>()
    val arrivalEvent = SingleLiveEvent<Boolean>()

    /**
     * noChildEvent fires when a clicked position is out of range or no child can be found;
     * networkErrorEvent fires on a ConnectException.
     */
    val noChildEvent = SingleLiveEvent<Boolean>()
    val networkErrorEvent = SingleLiveEvent<Boolean>()

    /**
     * Receives the sorted timeline each time buildTimeline finds a child.
     */
    val timelineEventsData = SingleLiveEvent<List<TimeLineEventViewModel>>()


    /**
     * Reads the selected child's eventList at the timeline item's position; a selected child is
     * required, because the !! throws otherwise.
     */
    fun getEventFor(timeLineEventViewModel: TimeLineEventViewModel): Event? {
        var result: Event? = null
        val currentChild = BooNounouApplication.getSelectedChild()!!
        val events = currentChild.eventList
        // A position at or past the list size returns null without reading; for example, position
        // 3 with 3 events gives null.
        if (timeLineEventViewModel.position < events.size) {
            try {
                result = events[timeLineEventViewModel.position]
            } catch (index: ArrayIndexOutOfBoundsException) {
            }
        }
        return result
    }

    /**
     * This method allows to get a Presence object for a Presence Event
     */
    fun getPresenceFor(enumEventTypeMessage: EventType): Presence? {
        var result: Presence? = null

        // Day ARRIVAL and DEPARTURE map to presence, the NIGHT_ kinds to nightPresence and the
        // LAST_NIGHT_ kinds to lastNightPresence; any other type returns null without reading the
        // child.
        when (enumEventTypeMessage) {
            EventType.ARRIVAL ->
                result = BooNounouApplication.getSelectedChild()!!.presence
            EventType.NIGHT_ARRIVAL ->
                result = BooNounouApplication.getSelectedChild()!!.nightPresence
            EventType.LAST_NIGHT_ARRIVAL ->
                result = BooNounouApplication.getSelectedChild()!!.lastNightPresence
            EventType.DEPARTURE ->
                result = BooNounouApplication.getSelectedChild()!!.presence
            EventType.NIGHT_DEPARTURE ->
                result = BooNounouApplication.getSelectedChild()!!.nightPresence
            EventType.LAST_NIGHT_DEPARTURE ->
                result = BooNounouApplication.getSelectedChild()!!.lastNightPresence
            else -> {
            }
        }

        return result
    }

    /**
     * Sorts by eventTime, earliest first; compareValues puts a null eventTime, or a null item,
     * before any non-null value.
     */
    class SortedTimelineComparator : Comparator<TimeLineEventViewModel> {
        override fun compare(
                left: TimeLineEventViewModel?,
                right: TimeLineEventViewModel?
        ): Int = compareValues(left?.eventTime, right?.eventTime)
    }

    /**
     * Returns a new sorted copy on each read and leaves timeLineEventEntityList unchanged.
     */
    val sortedTimeline: List<TimeLineEventViewModel>
        get() = timeLineEventEntityList.sortedWith(SortedTimelineComparator())


    /**
     * Uses the same ordering as SortedTimelineComparator, typed for nullable items; buildTimeline
     * uses this one.
     */
    class TimelineOrderComparator : Comparator<TimeLineEventViewModel?> {
        override fun compare(
                left: TimeLineEventViewModel?,
                right: TimeLineEventViewModel?
        ): Int = compareValues(left?.eventTime, right?.eventTime)
    }


    /**
     * Drops the throwable, so a failed custom-activity load keeps the previous list and signals
     * nothing.
     */
    class EmptyErrorConsumer : Consumer<Throwable?> {

        override fun accept(throwable: Throwable?) {
            /* no-op */
        }

        companion object {
            val instance = EmptyErrorConsumer()
        }
    }

    /**
     * Adds one item for each ActivityCategory except ADD, in enum order, then one ADD item for
     * each custom activity; two custom activities give the built-in items followed by two ADD
     * items.
     */
    fun buildActivityItems(): ArrayList<UserActivity> = ArrayList<UserActivity>().apply {
        ActivityCategory.values()
                .filter { it != ActivityCategory.ADD }
                .forEach { add(UserActivity(it)) }

        customActivities?.forEach { add(UserActivity(ActivityCategory.ADD, it)) }
    }

    /**
     * Sends the childrenRepository request chosen by the clicked item's type, then fetches all
     * user data; position indexes the sorted timeLineEventEntityList.
     */
    fun handleTimelineClick(position: Int) {
        if (position < timeLineEventEntityList.size) {
            val timeLineEvent = timeLineEventEntityList[position]

            val eventRequest: Single<BooResponse>
            // ARRIVAL and ABSCENT share the arrival request and day DEPARTURE has its own; the
            // night and last-night kinds share one request per direction, and every other type
            // goes to genericEventRequest.
            eventRequest = if (timeLineEvent.eventType == EventType.ARRIVAL
                    || timeLineEvent.eventType == EventType.ABSCENT) {
                arrivalEventRequest(timeLineEvent.eventId)

            } else if (timeLineEvent.eventType == EventType.DEPARTURE) {
                departureEventRequest(timeLineEvent.eventId)

            } else if (timeLineEvent.eventType == EventType.NIGHT_ARRIVAL
                    || timeLineEvent.eventType == EventType.LAST_NIGHT_ARRIVAL) {
                nightArrivalEventRequest(timeLineEvent.eventId)

            } else if (timeLineEvent.eventType == EventType.NIGHT_DEPARTURE
                    || timeLineEvent.eventType == EventType.LAST_NIGHT_DEPARTURE) {
                nightDepartureEventRequest(timeLineEvent.eventId)

            } else {
                genericEventRequest(timeLineEvent.eventId)
            }


            // A first response that is not a success becomes an IllegalStateException, so the
            // fetch is skipped and the error branch runs; only a ConnectException sets
            // networkErrorEvent, and every other error is only logged.
            subscriptions.add(eventRequest
                    .doOnSuccess { if (!it.isSuccess) throw IllegalStateException() }
                    .flatMap { userRepository.fetchAllUserData(booNounouPreferences.connectedUserId, Date().getDateTimeAsString()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccess) {
                            // An ARRIVAL only signals arrivalEvent, while every other type,
                            // ABSCENT included, reloads child data and signals departureEvent; a
                            // fetch response that is not a success signals nothing.
                            if (timeLineEvent.eventType == EventType.ARRIVAL) {
                                arrivalEvent.value = true
                            } else {
                                loadChildData()
                                departureEvent.value = true
                            }
                        }
                    }, { throwable ->
                        when (throwable) {
                            is ConnectException -> networkErrorEvent.value = true
                            else -> trackingManager.logEvent(TrackingEvent.GET_ALL_DATA_ERROR)
                        }
                    })

            )
        } else {
            // An out-of-range position is reported as noChildEvent.
            noChildEvent.value = true
        }
    }

    /**
     * Stores the identifier buildTimeline falls back to when no child is selected or cached.
     */
    fun setChildIdentifier(childIdentifier: String) {
        this.childIdentifier = childIdentifier
    }


    /**
     * isNightPresence chooses updateNightPresence over updatePresence. On success it logs, sets
     * eventSentEvent to true and reloads; a failed response or an error logs and sets it to false.
     */
    fun sendPresenceUpdate(updatePresenceBody: UpdatePresenceBody, isNightPresence: Boolean) {
        val request: Single<GetAllChildDataResponse> = if (isNightPresence) {
            childrenRepository.updateNightPresence(updatePresenceBody)
        } else {
            childrenRepository.updatePresence(updatePresenceBody)
        }

        subscriptions.add(
                request
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess) {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                                eventSentEvent.value = true
                                loadChildData()
                            } else {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                eventSentEvent.value = false
                            }
                        },
                                { throwable ->
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                    eventSentEvent.value = false
                                })
        )
    }

    /**
     * Copies the open presence and adds the departure time and parent. presence.date must be
     * non-null.
     */
    fun sendDeparture(departureDate: Long,
                      selectedParent: Parent,
                      presence: Presence,
                      isNightPresence: Boolean,
                      context: Context) {

        // Builds the body from the open presence, keeping its arrival data and adding the
        // departure time, message and parent; departureDate is in epoch milliseconds, as Date
        // expects.
        val requestBody = UpdatePresenceBody()
        requestBody.childId = presence.childId
        requestBody.arrivalDateTime = presence.date!!.getDateTimeAsString()
        requestBody.departureDateTime = Date(departureDate).getDateTimeAsString()
        requestBody.lastMeal = presence.lastMeal
        requestBody.lastNight = presence.lastNight
        requestBody.comment = presence.comment
        requestBody.presenceType = AttendanceStatus.ARRIVAL.code
        requestBody.messageArrival = presence.messageArrival
        // Needs a child selected in BooNounouApplication; otherwise the message is empty.
        requestBody.messageDeparture = buildDepartureMessage(selectedParent)
        requestBody.expectedDepartureTime = presence.expectedDepartureTime?.getDateTimeAsString()
        requestBody.expectedDepartureParent = presence.expectedDepartureParentIdentifier
        requestBody.departureParent = selectedParent.id
        requestBody.id = presence.id

        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }

        // Night presences use updateNightPresence, and day presences use refreshPresence rather
        // than updatePresence.
        val updateRequest: Single<GetAllChildDataResponse> = if (isNightPresence) {
            childrenRepository.updateNightPresence(requestBody)

        } else {
            childrenRepository.refreshPresence(requestBody)
        }

        // On success it reloads before setting eventSentEvent to true; a failed response or an
        // error sets it to false.
        subscriptions.add(updateRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        loadChildData()
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                        eventSentEvent.value = true
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                        eventSentEvent.value = false
                    }
                },
                        { throwable ->
                            trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                            eventSentEvent.value = false
                        }))

    }

    fun sendEventUpdate(updateEventBody: UpdateEventBody) {
        // Takes the child from the application first, then from the session cache, and logs when
        // the cache had to be used.
        var selectedChild = BooNounouApplication.getSelectedChild()

        if (selectedChild == null && currentSessionCacheRepository.child != null) {
            selectedChild = currentSessionCacheRepository.child
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        }

        if (selectedChild != null) {
            // The event is sent only if a current presence started before its begin time;
            // otherwise invalidDateEvent is posted and no request is made.
            if (isPresenceBefore(selectedChild, updateEventBody.begin)) {
                // Overwrites any childId already in the body with the found child's identifier.
                updateEventBody.childId = selectedChild.childIdentifier

                subscriptions.add(childrenRepository.updateEvent(updateEventBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess) {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                                eventSentEvent.setValue(true)
                                loadChildData()
                            } else {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                eventSentEvent.setValue(false)
                            }
                        },
                                { throwable ->
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                    eventSentEvent.setValue(false)
                                }))
            } else {
                invalidDateEvent.postValue(true)
            }
        } else {
            // With no child at all, the failure is reported at once, without a request.
            eventSentEvent.setValue(false)
        }
    }

    /**
     * Replaces the composite first, so the reloads below join a live composite; a disposed one
     * would dispose them at once.
     */
    override fun renewSubscriptions() {
        super.renewSubscriptions()
        loadChildData()
        loadCustomActivities()
    }

    /**
     * Checks whether an event beginning at arrivalTime falls within a current presence, testing
     * the last-night, night and day presences in that order.
     */
    fun isPresenceBefore(child: Child, arrivalTime: String?): Boolean {
        // An open last-night presence accepts any time, and arrivalTime is not parsed.
        if (child.lastNightPresence != null && child.lastNightPresence!!.departure == null) {
            return true

        } else if (child.nightPresence != null && child.nightPresence!!.departure == null) {
            // In this branch and the day branch, arrivalTime and the presence date must be
            // non-null, or !! throws.
            val arrivalDateTime = parseIso8601(arrivalTime!!)

            return child.nightPresence!!.date!!.before(arrivalDateTime)

        } else if (child.presence != null) {
            val arrivalDateTime = parseIso8601(arrivalTime!!)

            // The comparison is strict: a presence at 08:00 and a begin at 09:30 give true, while
            // equal times give false; the day presence is used whether or not it has a departure.
            return child.presence!!.date!!.before(arrivalDateTime)
        }

        // With no presence at all, the event is rejected.
        return false
    }


    /**
     * These five helpers only choose the childrenRepository call for handleTimelineClick, and each
     * takes the item's eventId.
     */
    fun arrivalEventRequest(eventId: String): Single<BooResponse> {
        return childrenRepository.deleteArrival(eventId)
    }

    fun departureEventRequest(eventId: String): Single<BooResponse> {
        return childrenRepository.deleteDeparture(eventId)
    }

    fun nightArrivalEventRequest(eventId: String): Single<BooResponse> {
        return childrenRepository.deleteNightArrival(eventId)
    }

    fun nightDepartureEventRequest(eventId: String): Single<BooResponse> {
        return childrenRepository.deleteNightDeparture(eventId)
    }

    fun genericEventRequest(eventId: String): Single<BooResponse> {
        return childrenRepository.deleteEvent(eventId)
    }

    /**
     * Fetches all user data for the connected user as of now, then rebuilds the timeline whether
     * the call succeeds or fails, so the screen is refreshed from whatever child data is already
     * held.
     */
    fun loadChildData() {
        subscriptions.add(
                userRepository
                        .loadAllUserData(
                                booNounouPreferences.connectedUserId,
                                Date().getDateTimeAsString()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            buildTimeline()

                        }, { throwable ->

                            when (throwable) {
                                is ConnectException -> {
                                    // A connection failure also raises networkErrorEvent before
                                    // the rebuild.
                                    networkErrorEvent.value = true
                                    buildTimeline()
                                }
                                else -> {
                                    trackingManager.logEvent(TrackingEvent.GET_ALL_DATA_ERROR)
                                    buildTimeline()
                                }
                            }
                        }))
    }


    /**
     * @param parent Parent
     * @return the departure message starting with IL or ELLE
     */
    fun buildDepartureMessage(parent: Parent): String {
        // Returns an empty string when no child is selected.
        val currentChild = BooNounouApplication.getSelectedChild()
        var message: String = ""

        if (currentChild != null) {
            // Only childSex "M" picks the first subject; any other value, null included, picks the
            // second.
            val subject: String = if (currentChild.childSex == "M") {
                applicationContext.getString(R.string.dialog_departure__il)
            } else {
                applicationContext.getString(R.string.dialog_departure__elle)
            }

            val parentType = ParentType.fromCode(parent.parentType)

            // Known parent types use their informal name resource and OTHER uses the parent's
            // first name, so the result is the subject, a space, then the name.
            if (parentType != ParentType.OTHER) {
                message = "$subject ${applicationContext.getString(parentType.informalNameRes)}"
            } else {
                message = "$subject ${parent.firstname}"
            }
        }

        return message
    }


    /**
     * Rebuilds timeLineEventEntityList from the child it finds and publishes it sorted; with no
     * child it leaves the list empty and fires noChildEvent.
     */
    fun buildTimeline() {
        // 1 we remove all the actuals events
        timeLineEventEntityList.clear()

        // 2 we get the selected child
        val currentChild = BooNounouApplication.getSelectedChild()
                ?: currentSessionCacheRepository.child
                ?: if (childIdentifier.isNotEmpty()) {
                    // Selection by identifier happens only for a non-empty childIdentifier, after
                    // which the child is read back from the application.
                    BooNounouApplication.selectChildByIdentifier(childIdentifier)
                    BooNounouApplication.getSelectedChild()
                } else {
                    null
                }

        if (currentChild != null) {
            // 3 if there is no event then we show only presence events
            val events = currentChild.eventList
            // With events, items are built from the events plus the three presences; without
            // events, only presence items are built.
            if (events.isNotEmpty()) {
                timeLineEventEntityList = PresenceTimelineBuilder
                        .buildItemsWithEvents(
                                applicationContext,
                                events,
                                currentChild.presence,
                                currentChild.lastNightPresence,
                                currentChild.nightPresence
                        )
            } else {
                timeLineEventEntityList = PresenceTimelineBuilder
                        .buildPresenceItems(
                                applicationContext,
                                currentChild.presence,
                                currentChild.lastNightPresence,
                                currentChild.nightPresence
                        )
            }

            // The list is replaced by the sorted copy, so click positions match what the screen
            // shows.
            val sortedEvents = timeLineEventEntityList.sortedWith(TimelineOrderComparator())
            timeLineEventEntityList = ArrayList(sortedEvents)

            timelineEventsData.value = sortedEvents
        } else {
            noChildEvent.value = true
        }
    }

    /**
     * Loads the connected user's custom activities on the computation scheduler.
     */
    fun loadCustomActivities() {
        subscriptions.add(userRepository
                .getChildminderActivities(booNounouPreferences.connectedUserId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            if (response.isSuccess && response.errorId == 0) {
                                // The list is replaced only when the response succeeds with
                                // errorId 0; otherwise, and on error, the previous list stays.
                                customActivities = response.customActivitList
                            }
                        }, EmptyErrorConsumer.instance))
    }
}
