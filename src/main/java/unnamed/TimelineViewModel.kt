/*
 * Keeps the state behind one child's daily timeline. It loads a chosen day's data, turns the
 * selected child's presences and events into sorted timeline items, and sends arrivals,
 * departures, events and deletions to the server. Each request is a repository Single that runs on
 * a background scheduler, is observed on the main thread and is added to the shared subscriptions
 * container. Every write calls reloadData when it succeeds, and reloadData ends in publishDayData,
 * which refills the LiveEvents the screen observes. All reads go through
 * BooNounouApplication.getSelectedChild(), not through response bodies, so the results depend on
 * that shared selected child.
 */
package unnamed

import android.content.Context

import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Transmission

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.util.Calendar
import java.util.Date

/**
 * The context is used only to resolve string resources for departure messages and for the timeline
 * builder.
 */
class TimelineViewModel constructor(private val context: Context, private val userRepository: UserRemoteRepository,
                                    private val booNounouPreferences: BooNounouPreferences,
                                    val trackingManager: TrackingManager, private val childrenRepository: ChildrenRepository
                                    ) : RxViewModel() {

    /**
     * Set to true or false after each send. It is also set to false when sendEvent finds no
     * selected child.
     */
    val eventSendResult = SingleLiveEvent<Boolean>()
    /**
     * Posted with postValue when isEventDateValid rejects an event's start time. In that case no
     * request is made and eventSendResult is not set.
     */
    val invalidDateEvent = SingleLiveEvent<Boolean>()
    /**
     * Carries the sorted timeline items together with the selected date as a string. When the day
     * has nothing to show, the list is empty.
     */
    val timeLineLiveData = SingleLiveEvent<Pair<ArrayList<TimeLineEventViewModel>, String>>()
    val networkErrorEvent = SingleLiveEvent<Boolean>()
    val noChildSelected = SingleLiveEvent<Boolean>()
    val noSummary = SingleLiveEvent<Boolean>()
    val daySummary = SingleLiveEvent<DaySummary>()
    val parentTransmission = SingleLiveEvent<Pair<String, Transmission>>()
    val noTransmission = SingleLiveEvent<Boolean>()

    /**
     * Only setSelectedDate sets this, so renewSubscriptions reloads only once a date has been
     * picked.
     */
    private var needsRefresh = false
    var selectedDate = Date()
        private set
    /**
     * The list most recently built by publishDayData. deleteTimeLineEvent indexes into it, so
     * positions must match what was last published.
     */
    private var timeLineEvents = ArrayList<TimeLineEventViewModel>()
    var noEvents = false
        private set
    /**
     * Can become null if the server response holds null. buildActivityItems allows for this with
     * ?.
     */
    private var customActivities: ArrayList<CustomActivity>? = ArrayList()


    fun getPresenceForType(enumEventTypeMessage : EventType): Presence? {
        when(enumEventTypeMessage){
            // Arrival and departure of the same kind map to the same presence. Other types give
            // null, and no selected child throws.
            EventType.ARRIVAL ->return BooNounouApplication.getSelectedChild()!!.presence
            EventType.NIGHT_ARRIVAL -> return BooNounouApplication.getSelectedChild()!!.nightPresence
            EventType.LAST_NIGHT_ARRIVAL -> return BooNounouApplication.getSelectedChild()!!.lastNightPresence
            EventType.DEPARTURE -> return BooNounouApplication.getSelectedChild()!!.presence
            EventType.NIGHT_DEPARTURE -> return BooNounouApplication.getSelectedChild()!!.nightPresence
            EventType.LAST_NIGHT_DEPARTURE -> return BooNounouApplication.getSelectedChild()!!.lastNightPresence
            else-> return null
        }

    }



    /**
     * Adds one item for every category except ADD, then one ADD item for each custom activity. For
     * example, with five non-ADD categories and two custom activities the result has seven items.
     * Before loadCustomActivities succeeds, only the category items are returned.
     */
    fun buildActivityItems() : ArrayList<UserActivity> {
        val userActivities = ArrayList<UserActivity>()
        for (category in ActivityCategory.values()){
            if (category != ActivityCategory.ADD){
                userActivities.add(UserActivity(category))
            }
        }

        customActivities?.forEach {
            userActivities.add(UserActivity(ActivityCategory.ADD, it))
        }

        return userActivities
    }

    /**
     * The month follows Calendar's zero-based numbering. Only year, month and day are set, so
     * selectedDate keeps the current time of day from Calendar.getInstance().
     */
    fun setSelectedDate(year: Int, month: Int, day : Int) {
        val calendar = Calendar.getInstance().apply {
            set(year, month, day)
        }
        selectedDate = calendar.time
        reloadData()
        needsRefresh = true
    }

    /**
     * The position must be a valid index into timeLineEvents, or the lookup throws. The event type
     * picks the delete call, with ABSCENT handled like an arrival and any other type handled as an
     * activity. A response with isSuccess false or a non-zero errorId changes nothing on screen.
     */
    fun deleteTimeLineEvent(position: Int) {
        val timeLineEvent = timeLineEvents[position]
        val cancelObservable = when (timeLineEvent.eventType) {
            EventType.ARRIVAL, EventType.ABSCENT -> cancelArrival(timeLineEvent.eventId)
            EventType.DEPARTURE -> cancelDeparture(timeLineEvent.eventId)
            EventType.NIGHT_ARRIVAL, EventType.LAST_NIGHT_ARRIVAL -> cancelNightArrival(timeLineEvent.eventId)
            EventType.NIGHT_DEPARTURE, EventType.LAST_NIGHT_DEPARTURE -> cancelNightDeparture(timeLineEvent.eventId)
            else -> cancelActivity(timeLineEvent.eventId)
        }
        subscriptions.add(cancelObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess && it.errorId == 0) {
                    reloadData()
                }
            },  {
                // A connection failure raises networkErrorEvent. Any other error is only logged as
                // GET_ALL_DATA_ERROR.
                if (it is ConnectException){
                    networkErrorEvent.value = true
                } else {
                    trackingManager.logEvent(TrackingEvent.GET_ALL_DATA_ERROR)
                }
            })
        )
    }

    /**
     * The night flag picks the night endpoint. On success, true is emitted before the reload
     * starts.
     */
    fun updatePresence(updatePresenceBody: UpdatePresenceBody, night : Boolean) {
        val request =
            if (night){
                childrenRepository.updateNightPresence(updatePresenceBody)
            } else {
                childrenRepository.updatePresence(updatePresenceBody)
            }
        subscriptions.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                    eventSendResult.value = true
                    this.reloadData()
                } else {
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                    eventSendResult.value = false
                }
            }, {
                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                eventSendResult.value = false
            }))
    }

    /**
     * Builds the body from the existing presence, so the arrival time and the other presence
     * fields are sent again unchanged. Only the departure time (converted from epoch millis), the
     * departure message and the departing parent are new.
     */
    fun sendDeparture(departureTime: Long, selectedParent: Parent, presence: Presence, night : Boolean) {
        val body = UpdatePresenceBody()

        body.childId = presence.childId
        // presence.date must be non-null, or the !! throws before any request is made.
        body.arrivalDateTime = presence.date!!.getDateTimeAsString()
        body.departureDateTime = Date(departureTime).getDateTimeAsString()
        body.lastMeal = presence.lastMeal
        body.lastNight = presence.lastNight
        body.comment = presence.comment
        // presenceType is always ARRIVAL's code, whether or not night is set.
        body.presenceType = AttendanceStatus.ARRIVAL.code
        body.messageArrival = presence.messageArrival
        body.messageDeparture = buildDepartureMessage(selectedParent)
        body.expectedDepartureTime = presence.expectedDepartureTime?.getDateTimeAsString()
        body.expectedDepartureParent = presence.expectedDepartureParentIdentifier
        body.departureParent = selectedParent.id
        body.id = presence.id
        // Creates a container when none exists, so the add call below has something to add to.
        if (subscriptions == null){
            subscriptions = CompositeDisposable()
        }
        val request =
            if (night){
                childrenRepository.updateNightPresence(body)
            } else {
                // Day departures go through refreshPresence, while updatePresence uses
                // updatePresence for day records.
                childrenRepository.refreshPresence(body)
            }
        subscriptions.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    reloadData()
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                    eventSendResult.value = true
                } else {
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                    eventSendResult.value = false
                }

            }, {
                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                eventSendResult.value = false

            }))
    }

    /**
     * Here activity holds the selected child. Its presences decide whether updateEventBody.begin
     * is accepted before childId is filled in and the request is sent.
     */
    fun sendEvent(updateEventBody: UpdateEventBody) {
        val activity = BooNounouApplication.getSelectedChild()
        if (activity != null){
            val isDateAvailable = isEventDateValid(activity, updateEventBody.begin)
            if (!isDateAvailable){
                invalidDateEvent.postValue(true)
                return
            }
            updateEventBody.childId = activity.childIdentifier
            subscriptions.add(childrenRepository.updateEvent(updateEventBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)
                        eventSendResult.value = true
                        this.reloadData()
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                        eventSendResult.value = false
                    }
                },  {
                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                    eventSendResult.value = false
                }))
        } else {
            eventSendResult.value = false
        }

    }

    /**
     * After dispose the container cannot be used again. renewSubscriptions must replace it before
     * new work is added.
     */
    override fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    /**
     * Unlike dispose, clear cancels the current requests but leaves the container usable.
     */
    override fun clearSubscriptions() {
        subscriptions.clear()
    }

    /**
     * Always reloads custom activities. The day data is reloaded only if a date was picked at some
     * point.
     */
    override fun renewSubscriptions() {
        ensureCompositeDisposable()
        if (needsRefresh) {
            reloadData()
        }
        loadCustomActivities()
    }

    fun ensureCompositeDisposable() {
        if (subscriptions == null || subscriptions.isDisposed){
            subscriptions = CompositeDisposable()
        }
    }

    // An event is accepted while a (night) presence is still open and the event starts after its arrival
    fun isEventDateValid(activeChild: Child, eventBegin: String?): Boolean {
        // An open last-night presence accepts any start time, and eventBegin is not even parsed.
        // The checks run in this order, so this one wins over the others.
        if (activeChild.lastNightPresence != null && activeChild.lastNightPresence!!.departure == null) {
            return true
        }
        // An open night presence requires a start strictly after its arrival date. A null
        // eventBegin throws here.
        if (activeChild.nightPresence != null && activeChild.nightPresence!!.departure == null){
            val eventDate = parseIso8601(eventBegin!!)
            return activeChild.nightPresence!!.date!!.before(eventDate)
        }
        // A day presence is checked whether or not it has a departure. For example, with an
        // arrival at 08:00, a 07:30 event gives false and a 09:00 event gives true; an equal time
        // gives false. With no presence of any kind, the result is false.
        if (activeChild.presence != null){
            return parseIso8601(eventBegin!!).after(activeChild.presence!!.date)
        }
        return false

    }

    /**
     * Requests the connected user's data for selectedDate. Both success and failure end in
     * publishDayData, so the screen is refreshed from the current selected child even after an
     * error.
     */
    fun reloadData() {
        subscriptions.add(userRepository.loadAllUserData(booNounouPreferences.connectedUserId, selectedDate.getDateTimeAsString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response value is not read. The timeline is rebuilt from whatever
                // getSelectedChild() holds.
                publishDayData()
            }, {
                if (it is ConnectException){
                    networkErrorEvent.value = true
                    publishDayData()
                } else {
                    trackingManager.logEvent(TrackingEvent.GET_ALL_DATA_ERROR)
                    publishDayData()
                }
            }))
    }

    /**
     * The pronoun depends only on whether childSex equals "M". The parent's first name is appended
     * for OTHER parents, and otherwise the parent type's informal name resource. With no selected
     * child the result is an empty string.
     */
    fun buildDepartureMessage(parent : Parent): String{
        var childGender = ""
        val activeChild = BooNounouApplication.getSelectedChild()
        if (activeChild != null){
            childGender = if (activeChild.childSex == "M"){
                context.getString(R.string.dialog_departure__il)
            } else {
                context.getString(R.string.dialog_departure__elle)
            }
            val parentType = ParentType.fromCode(parent.parentType)
            childGender = if (parentType == ParentType.OTHER){
                childGender + " " + parent.firstname
            } else {
                childGender + " " + context.getString(parentType.informalNameRes)
            }
        }
        return childGender
    }

    /**
     * Clears timeLineEvents first, so nothing from a previous day remains. When no child is
     * selected, only noChildSelected is emitted and no other LiveEvent is set.
     */
    fun publishDayData() {
        timeLineEvents.clear()
        val activeChild = BooNounouApplication.getSelectedChild()
        if (activeChild != null ){
            // The day counts as empty only when there are no events and all three presences are
            // null. In that case the empty list is published and noEvents becomes true.
            if ((activeChild.eventList == null || activeChild.eventList.isEmpty())
                && activeChild.presence == null && activeChild.nightPresence == null && activeChild.lastNightPresence == null) {
                noEvents = true
                timeLineLiveData.value = Pair(timeLineEvents, selectedDate.getDateAsString())
            } else {
                if (activeChild.eventList != null && activeChild.eventList.isNotEmpty()) {
                    timeLineEvents = PresenceTimelineBuilder.buildItemsWithEvents(
                        context, activeChild.eventList, activeChild.presence,
                        activeChild.lastNightPresence, activeChild.nightPresence)
                } else {
                    timeLineEvents = PresenceTimelineBuilder.buildPresenceItems(
                        context, activeChild.presence, activeChild.lastNightPresence, activeChild.nightPresence)
                }
                // Sorts a copy by eventTime. The new list replaces timeLineEvents, so later
                // deletions index the sorted order.
                timeLineEvents = ArrayList(timeLineEvents.sortedWith(TimelineComparator()))
                timeLineLiveData.value = Pair(timeLineEvents, selectedDate.getDateAsString())
                noEvents = false
            }

            // A summary is published only when its id is positive. A summary with id 0 counts as
            // missing.
            if (activeChild.summary != null && activeChild.summary!!.id > 0){
                daySummary.value = activeChild.summary!!
            } else {
                noSummary.value = true
            }
            // childFirstname must be non-null whenever a transmission is present, or the !!
            // throws.
            if (activeChild.parentTransmission != null){
                parentTransmission.value = Pair(activeChild.childFirstname!!,
                    activeChild.parentTransmission!!)
            } else {
                noTransmission.value = true
            }
        } else {
            noChildSelected.value = true
        }
    }

    /**
     * Swallows errors from loading custom activities, so a failed load keeps the previous
     * customActivities list.
     */
    object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }

    /**
     * Runs on the computation scheduler. The list is replaced only when the response succeeds with
     * errorId 0.
     */
    fun loadCustomActivities() {
        subscriptions.add(userRepository.getChildminderActivities(booNounouPreferences.connectedUserId)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess && it.errorId == 0) {
                    customActivities = it.customActivitList
                }
            }, NoOpErrorConsumer))
    }

    /**
     * Each cancel helper only returns the repository Single. deleteTimeLineEvent subscribes to it
     * and handles the result.
     */
    fun cancelArrival(eventId : String): Single<BooResponse> =
        childrenRepository.deleteArrival(eventId)

    fun cancelDeparture(eventId: String): Single<BooResponse> =
        childrenRepository.deleteDeparture(eventId)

    fun cancelActivity(eventId: String): Single<BooResponse> =
        childrenRepository.deleteEvent(eventId)

    fun cancelNightArrival(eventId: String) : Single<BooResponse> =
        childrenRepository.deleteNightArrival(eventId)

    fun cancelNightDeparture(eventId: String) : Single<BooResponse> =
        childrenRepository.deleteNightDeparture(eventId)

    /**
     * Uses the item's position as an index into the child's raw eventList, not into the sorted
     * timeline. It returns null when the list is empty or the position is out of range, and it
     * throws when no child is selected.
     */
    fun getEventForItem(timeLineEventViewModel: TimeLineEventViewModel): Event? {
        val activeChild = BooNounouApplication.getSelectedChild()
        val eventList = activeChild!!.eventList
        if (eventList != null && eventList.isNotEmpty() && timeLineEventViewModel.position < eventList.size){
            return eventList[timeLineEventViewModel.position]
        }
        return null
    }

    /**
     * Although generic, it casts both arguments to TimeLineEventViewModel, so it works only on
     * lists of that type. compareValues orders a null eventTime before any non-null one.
     */
    class TimelineComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as TimeLineEventViewModel).eventTime, (o2 as TimeLineEventViewModel).eventTime)

        }
    }
}
