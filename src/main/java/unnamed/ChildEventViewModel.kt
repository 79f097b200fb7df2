/*
 * Runs a screen that records events and departures for the selected child. It calls repositories
 * through RxJava and reports each outcome through single-shot live events. The child is taken from
 * the application's selection when the object is built, and loadLastEvent and renewSubscriptions
 * refresh it. Before a send, ensureChild falls back to the session child selector and then to
 * childId. Network calls run off the main thread, deliver results on it, and are held in the
 * inherited subscriptions composite, which renewSubscriptions recreates after disposal. The
 * activity list joins every built-in category with the custom activities from the last server
 * response.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Presence
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Collections
import java.util.Date

class ChildEventViewModel constructor(
    private val context: Context,
    private val childrenRepository: ChildrenRepository,
    private val trackingManager: TrackingManager,
    private val currentSessionCacheRepository: ChildSelector,
    private val userRepository: UserRemoteRepository,
    private val booNounouPreferences: BooNounouPreferences) : BaseViewModel() {

    /**
     * Reassigned by loadLastEvent, renewSubscriptions and ensureChild, and may stay null when none
     * of them finds a child.
     */
    var child: Child? = BooNounouApplication.getSelectedChild()
        private set
    /**
     * Empty means unset. When no child is known, ensureChild selects one by this id, and sendEvent
     * posts it as the child id when it is not empty.
     */
    var childId: String = ""
    /**
     * Replaced whole, never merged, by each successful load, add or delete response. A null
     * response list leaves buildActivityList with built-in entries only.
     */
    private var customActivities : ArrayList<CustomActivity>? = ArrayList()
    /**
     * Posted true when sendEvent skips an event that fails isDepartureBeforeNow, so a skip looks
     * like success without any request.
     */
    val sendSuccessLiveData = SingleLiveEvent<Boolean>()

    /**
     * Set true after a successful presence departure post, or after a successful PAUSE event in
     * sendEvent.
     */
    val eventSentLiveData = SingleLiveEvent<Boolean>()
    /**
     * Carries false for most failures, including a missing child, and true only for a successful
     * non-PAUSE event in sendEvent.
     */
    val departureSentLiveData = SingleLiveEvent<Boolean>()
    /**
     * The flag tells whether any sleep or wake-up event exists, and the view model describes the
     * most recent one.
     */
    val lastEventLiveData = SingleLiveEvent<Pair<Boolean,SleepingEventViewModel?>>()
    val childNullLiveData = SingleLiveEvent<Boolean>()
    /**
     * Result of adding or deleting a custom activity: true with the rebuilt list, or false with an
     * empty list.
     */
    val activitiesLiveData = SingleLiveEvent<Pair<Boolean, List<UserActivity>>>()

    /**
     * Filled only by the load in renewSubscriptions, and only on success; failures leave it
     * untouched.
     */
    val activityListLiveData = SingleLiveEvent<List<UserActivity>>()

    /**
     * Build the activity list the user can interact with.
     */
    fun buildActivityList() : ArrayList<UserActivity> {
        // Built-in categories come first in enum order, then one ADD entry per custom activity.
        // With two custom activities, the size is the number of categories plus two.
        val activityList = ArrayList<UserActivity>()
        for (category in ActivityCategory.values()) {
            activityList.add(UserActivity(category))
        }
        customActivities?.forEach {activefactice ->
            activityList.add(UserActivity(ActivityCategory.ADD,activefactice))
        }
        return activityList
    }

    /**
     * Advances the feedback cycle counter, return true and resets it once the cycle is complete
     */
    fun nextCycleCounter(): Boolean {
        // With a stored value of 40 or more, the count is set to 0 and true is returned. With 5,
        // it is set to 6 and false is returned.
        val appReviewLaunchCount = booNounouPreferences.appReviewLaunchCount
        if (appReviewLaunchCount >= 40) {
            booNounouPreferences.setApplicationLaunchCount(0)
            return true
        } else {
            booNounouPreferences.setApplicationLaunchCount(appReviewLaunchCount + 1)
            return false
        }
    }

    /**
     * Loads all activities into the [activitiesLiveData] livedata
     */
    fun loadActivitiesByLabel(label: String) {
        // Success needs both isSuccess and errorId 0. The server's full custom list then replaces
        // the local one. Any other response, or a stream error, gives false with an empty list.
        subscriptions.add(
                userRepository.addChildminderActivity(booNounouPreferences.connectedUserId, label).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess && response.errorId == 0) {


                                customActivities = response.customActivitList
                                activitiesLiveData.value = Pair(true, buildActivityList())

                            } else {
                                activitiesLiveData.value = Pair(false, Collections.emptyList())

                            }
                        }, {
                            activitiesLiveData.value = Pair(false, Collections.emptyList())
                        })
        )
    }

    fun loadLastEvent() {
        // Reading the application's selection first means ensureChild only falls back when that
        // selection is null.
        child = BooNounouApplication.getSelectedChild()
        if (ensureChild()) {
            val eventList = child!!.eventList
            // Only sleep and wake-up events count, so a more recent event of another type is
            // ignored.
            val sleepOrWakeUpEvents = eventList.filter {
                it.type == EventType.SLEEP.id || it.type == EventType.WAKE_UP.id
            }
            val sortedEvents = sleepOrWakeUpEvents.sortedByDescending { it.begin }

            // Most recent sleep or wake up event first
            if (sortedEvents != null && !sortedEvents.isEmpty()) {
                val lastEvent = sortedEvents.first()
                // Throws if the chosen event has no begin or if its type id maps to no EventType.
                val vf = SleepingEventViewModel(lastEvent.begin!!, lastEvent.end, EventType.fromId(lastEvent.type)!!)
                lastEventLiveData.value = Pair(true, vf)
            } else {
                lastEventLiveData.value = Pair(false, null)
            }
        } else {
            // childId is logged even when empty, so the tracking record shows which id was tried.
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childId)
            childNullLiveData.value = true
        }
    }

    fun sendDayDeparture(timeStamp: Long, selectedParent: com.dalrelio.boonounou.data.model.Parent) {
        if (ensureChild()) {

            // Copies the open day presence and adds the departure time; any field the presence
            // lacks is sent as null.
            val body = PostPresenceBody()
            body.childId = child?.childIdentifier
            body.arrivalDateTime = child?.presence?.date?.getDateTimeAsString()
            body.departureDateTime = Date(timeStamp).getDateTimeAsString()
            body.lastMeal =child?.presence?.lastMeal
            body.lastNight = child?.presence?.lastNight
            body.comment = child?.presence?.comment
            body.presenceType = AttendanceStatus.ARRIVAL.code
            body.messageArrival =   child?.presence?.messageArrival
            body.messageDeparture = buildDepartureMessage(selectedParent)
            body.expectedDepartureTime = child?.presence?.expectedDepartureTime?.getDateTimeAsString()
            body.expectedDepartureParent = child?.presence?.expectedDepartureParentIdentifier
            body.departureParent = selectedParent.id

            if (subscriptions == null) {
                subscriptions = CompositeDisposable()
            }

            // Without a day presence there is no id to post against, so failure is reported here
            // instead of throwing on the presence id below.
            if (child == null || child!!.presence == null) {
                departureSentLiveData.postValue(false)
                return
            }
            // Success is reported on eventSentLiveData, while a failed response or stream error
            // sends false to departureSentLiveData.
            subscriptions.add(
                    childrenRepository.postDeparture(body, child!!.presence!!.id!!).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->

                                if (response.isSuccess) {
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)

                                     eventSentLiveData.value = true
                                } else {
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                    departureSentLiveData.value = false

                                }

                            }, {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                departureSentLiveData.value = false
                            })
            )

        } else {
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childId)
            departureSentLiveData.value = false
        }

    }

    fun sendEvent(postEventBody: PostEventBody) {
        // This local copy shadows the field, so falling back to the child's identifier does not
        // overwrite the field.
        var childId = childId
        // The Boolean result is ignored; the null check on child below decides.
        ensureChild()
        if (childId.isEmpty() && child != null) {
            childId = child?.childIdentifier!!
        }
        if (childId.isNotEmpty() && child != null) {
            // events dated before the child's presence are not sent
            if (!isDepartureBeforeNow(child!!, postEventBody.begin)) {
                sendSuccessLiveData.postValue(true)
                return
            }
            // The resolved id overwrites whatever child id the caller put in the body.
            postEventBody.childId = childId
            val eventType = EventType.fromId(postEventBody.type)
            subscriptions.add(
                    childrenRepository.postEvent(postEventBody).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->

                                if (response.isSuccess) {
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)

                                    // A PAUSE success goes to eventSentLiveData; every other type
                                    // reports success through departureSentLiveData.
                                    if (eventType == EventType.PAUSE) {
                                        eventSentLiveData.value = true
                                    } else {
                                        departureSentLiveData.value = true
                                    }
                                } else {
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                    departureSentLiveData.value = false
                                }

                            }, {
                                trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                departureSentLiveData.value = false
                            })
            )
        } else {
            // With no usable id or child, failure is reported without a tracking log, unlike the
            // two departure methods.
            departureSentLiveData.value = false
        }
    }

    fun sendNightDeparture(timeStamp: Long, selectedParent: com.dalrelio.boonounou.data.model.Parent) {
        if (ensureChild()) {
            val currentChild = child!!
            var lastNightInFocus: Presence? = null
            // An unfinished last-night presence wins. Otherwise the current night presence is
            // used, whether or not it already has a departure.
            if (currentChild.lastNightPresence != null && currentChild.lastNightPresence!!.departure == null) {
                lastNightInFocus = currentChild.lastNightPresence!!
            } else if (currentChild.nightPresence != null) {
                lastNightInFocus = currentChild.nightPresence!!
            }

            if (lastNightInFocus != null) {
                val body = PostPresenceBody()
                body.childId = currentChild.childIdentifier
                // Throws if the chosen presence has no date; expectedDepartureTime below is
                // optional.
                body.arrivalDateTime = lastNightInFocus.date!!.getDateTimeAsString()
                body.departureDateTime = Date(timeStamp).getDateTimeAsString()
                body.lastMeal = lastNightInFocus.lastMeal
                body.lastNight = lastNightInFocus.lastNight
                body.comment = lastNightInFocus.comment
                body.presenceType = AttendanceStatus.ARRIVAL.code
                body.messageArrival = lastNightInFocus.messageArrival
                body.messageDeparture = buildDepartureMessage(selectedParent)
                body.expectedDepartureTime = lastNightInFocus.expectedDepartureTime?.getDateTimeAsString()
                body.expectedDepartureParent = lastNightInFocus.expectedDepartureParentIdentifier
                body.departureParent = selectedParent.id

                if (subscriptions == null) {
                    subscriptions = CompositeDisposable()
                }
                // Posted against the chosen presence's id, and throws if that id is null.
                subscriptions.add(
                        childrenRepository.postNightDeparture(body, lastNightInFocus.id!!).subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response ->
                                    if (response.isSuccess) {
                                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_SUCCESS)

                                        eventSentLiveData.value = true
                                    } else {
                                        trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                        departureSentLiveData.value = false

                                    }

                                }, {
                                    trackingManager.logEvent(TrackingEvent.EVENT_SEND_ERROR)
                                    departureSentLiveData.value = false
                                })
                )
            } else {
                // With neither night presence present, failure is reported with no request and no
                // tracking.
                departureSentLiveData.value = false
            }
        } else {
            trackingManager.logEventWithValue(TrackingEvent.CHILD_NULL_ERROR, childId)
            departureSentLiveData.value = false
        }
    }

    override fun disposeSubscriptions() {
        // A disposed composite disposes anything added later at once, until ensureDisposable
        // replaces it.
        subscriptions.dispose()
    }

    override fun clearSubscriptions() {
        // Clearing disposes the current calls but leaves the composite usable for new ones.
        subscriptions.clear()
    }

    override fun renewSubscriptions() {
        // recreate the composite disposable if it is missing or disposed
        ensureDisposable()
        // The selection is re-read after the composite is restored, so the custom activity load
        // below can be tracked.
        child = BooNounouApplication.getSelectedChild()
        loadActivitiesForChild()
    }

    fun ensureChild(): Boolean {
        // Order: existing child, then the session selector's child, then selection by childId.
        // Returns whether any of them gave a child.
        if (child == null && currentSessionCacheRepository.child != null) {
            child = currentSessionCacheRepository.child
            trackingManager.logEvent(TrackingEvent.CACHE_DAGGER_NOT_NULL_THANK)
        }
        if (child == null && childId.isNotEmpty()) {
            // This changes the application-wide selection as a side effect, not only this view
            // model's field.
            BooNounouApplication.selectChildByIdentifier(childId)
            child = BooNounouApplication.getSelectedChild()
        }

        return !(child == null)
    }

    fun ensureDisposable() {
        if (subscriptions == null || subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
    }

    /**
     * Checks the given date time against the child's presences. It is always accepted while last night's
     * presence isn't ended; otherwise it must come after the open night presence or, for a day presence,
     * not before the arrival time of day.
     */
    private fun isDepartureBeforeNow(child: Child, dateTime: String?): Boolean {
        // While last night's presence has no departure, any time is accepted, even a null one.
        if (child.lastNightPresence != null && child.lastNightPresence!!.departure == null) {
            return true
        }

        if (child.nightPresence != null && child.nightPresence!!.departure == null) {
            // The time must be strictly after the night arrival. Throws if dateTime or the arrival
            // date is null.
            val date = parseIso8601(dateTime!!)
            return child.nightPresence!!.date!!.before(date)
        }

        // If we have a day presence
        if (child.presence != null) {
            val presenceTime = parseIso8601(dateTime!!)
            val now = Calendar.getInstance()
            now.time = presenceTime

            val arrival = Calendar.getInstance()
            arrival.time = child.presence!!.date


            // Only hour and minute are compared, in the default time zone, so the day is ignored.
            // With arrival 08:30, the times 08:30 and 09:05 pass and 08:29 fails, even on a later
            // day.
            when {
                now.get(Calendar.HOUR_OF_DAY) > arrival.get(Calendar.HOUR_OF_DAY) -> return true
                (now.get(Calendar.HOUR_OF_DAY) == arrival.get(Calendar.HOUR_OF_DAY)) && now.get(Calendar.MINUTE) >= arrival.get(Calendar.MINUTE) -> return true
                else -> return false
            }

        } else { // there is no presence day
            // With no presence of any kind, the event is rejected.
            return false
        }
    }
    /**
     * Calls deleteChildminderActivity with this value. Like loadActivitiesByLabel, it replaces the
     * custom list from the response and publishes to activitiesLiveData.
     */
    fun loadActivitiesFromDate(activityFromDate : Long ){

        subscriptions.add(
                userRepository.deleteChildminderActivity(activityFromDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess && response.errorId == 0) {

                                customActivities = response.customActivitList
                                activitiesLiveData.value = Pair(true, buildActivityList())

                            } else {
                                activitiesLiveData.value = Pair(false, Collections.emptyList())
                            }
                        }, { error ->
                            activitiesLiveData.value = Pair(false, Collections.emptyList())
                        })
        )

    }

    private fun buildDepartureMessage(parent: com.dalrelio.boonounou.data.model.Parent) : String{
        // Only the exact code "M" picks the first string; any other value, null included, picks
        // the other.
        val hisOrHer = if(child!!.childSex == "M") R.string.dialog_departure__il else R.string.dialog_departure__elle
        var string = (context.getString(hisOrHer))
        // OTHER appends the person's first name; other parent types append their informal name
        // resource. A space separates the two parts.
        val personSeeingChild = ParentType.fromCode(parent.parentType)
        string += if(personSeeingChild == ParentType.OTHER){
             " ${parent.firstname}"
        }else{
             " ${context.getString(personSeeingChild.informalNameRes)}"
        }
        return string
    }

    /**
     * Loads all activities into the [activityListLiveData] livedata
     */
    private fun loadActivitiesForChild() {
        // A non-zero errorId or a stream error leaves the list and its live data unchanged.
        subscriptions.add(
                userRepository.getChildminderActivities(booNounouPreferences.connectedUserId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess && response.errorId == 0) {
                                customActivities = response.customActivitList
                                activityListLiveData.value = buildActivityList()
                            }
                        }, EmptyErrorConsumer)
        )
    }

    /**
     * Handling the error here stops a failed load from reaching RxJava's global error handler as
     * an unhandled error.
     */
    object EmptyErrorConsumer: Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {

        }
    }
}
