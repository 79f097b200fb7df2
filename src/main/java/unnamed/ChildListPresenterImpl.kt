/*
 * Loads and formats the data for a children list screen. It fetches all user data on the IO
 * scheduler and handles the result on the main thread. It then rebuilds one view model per child
 * from the application's current user and passes them to the view callback. Each child's state is
 * recalculated, and the state, today's schedule, night schedule, a parent phone and an open
 * parent-alert count become display values. Every subscription lives in one CompositeDisposable:
 * hideLoading disposes it, and showLoading replaces a disposed one before loading again.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Schedule
import com.dalrelio.boonounou.data.model.Transmission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import org.threeten.bp.LocalDate
import java.util.ArrayList
import java.util.Date

class ChildListPresenterImpl(private val view: TimelineListCallback,
        private val context: Context,
        private val userRepository: UserRemoteRepository,
        private val preferences: BooNounouPreferences,
        private val trackingManager: TrackingManager,
        private val childrenRepository: ChildrenRepository) : ChildListPresenter {

    /**
     * Rebuilt on each successful load and holds only children whose calculated state is ARRIVE,
     * each unselected; getChildren returns this same instance, so callers see later rebuilds.
     */
    private val arrivedChildItems: ArrayList<ArrivedChildItem> = ArrayList()
    /**
     * Replaced by the current user's child list on each load; getSelectedChildren,
     * getSelectedIndex and getTransmission all read it.
     */
    private var children: List<Child> = ArrayList()
    /**
     * A var because a disposed CompositeDisposable cannot hold new subscriptions, so
     * resetDisposables must be able to swap in a fresh one.
     */
    private var disposables = CompositeDisposable()

    /**
     * Orders schedules by begin with compareValues, so a schedule with a null begin sorts before
     * any with a begin.
     */
    private class ScheduleStartComparator : Comparator<Schedule> {
        override fun compare(o1: Schedule, o2: Schedule): Int {
            return compareValues(o1.begin, o2.begin)
        }

    }

    /**
     * Same ordering as ScheduleStartComparator, used for the alternate-period schedules.
     */
    private class ScheduleStartOrderComparator : Comparator<Schedule> {
        override fun compare(o1: Schedule, o2: Schedule): Int {
            return compareValues(o1.begin, o2.begin)
        }
    }

    override fun getChildren(): List<ArrivedChildItem> {
        return arrivedChildItems
    }

    /**
     * Builds uppercase initials from first name then name, e.g. Lea and Martin give LM.
     */
    private fun getChildDisplayName(child: Child): String {
        return firstCharacter(child.childFirstname).uppercase() + firstCharacter(child.childName).uppercase()
    }

    /**
     * resetDisposables must run first so that, after hideLoading disposed the container, the new
     * load subscribes to a live one.
     */
    override fun showLoading() {
        resetDisposables()
        loadChildren()
    }

    /**
     * Returns an empty string when no period is current or nothing below matches.
     */
    private fun getNightScheduleText(child: Child): String {
        // ISO day number, Monday 1 to Sunday 7, compared with Schedule.day.
        val dayOfWeek = LocalDate.now().dayOfWeek.value
        val period = PeriodScheduleHelper.findCurrentPeriod(child.childPeriod)
        var result = ""
        if (period != null) {
            val nightSchedule: Schedule?
            if (child.childState === ChildState.ARRIVE_NIGHT) {
                if (child.lastNightPresence != null && child.lastNightPresence!!.departure == null && child.lastNightPresence!!.expectedDepartureTime != null) {
                    return "${context.getString(R.string.schedule_night_leave)} : ${child.lastNightPresence!!.expectedDepartureTime!!.getLocalTimeAsString()}"
                }

                if (child.nightPresence != null && child.nightPresence!!.departure == null && child.nightPresence!!.expectedDepartureTime != null) {
                    result = "${context.getString(R.string.schedule_night_leave)} : ${child.nightPresence!!.expectedDepartureTime!!.getLocalTimeAsString()}"
                }
            } else {
                // Alternate periods take the first schedule in the second element of the pair
                // getAlternateSchedules returns for today; other periods take the first night
                // schedule whose day is today.
                nightSchedule = if (period.type == PlanningLabelType.ALTERNATE.code) {
                    PeriodScheduleHelper.getAlternateSchedules(LocalDate.now(),
                                                               period).second.firstOrNull()
                } else {
                    period.childNightSchedule.filter { s -> s.day == dayOfWeek }.firstOrNull()
                }

                if (nightSchedule != null) {
                    result = formatTimeFromString(nightSchedule.begin!!, context) + " - " + formatTimeFromString(
                            nightSchedule.end!!, context)
                }
            }
        }
        return result
    }

    /**
     * Priority is a mother with a phone, then a father with a phone, then the first listed parent;
     * otherwise the no-number text is kept, including for an empty parent list.
     */
    private fun getParentPhoneText(child: Child): String {
        var result = context.getString(R.string.no_usefull_number)
        if (!child.childParent.isEmpty()) {
            var parent: Parent?

            parent = child.childParent.filter { p -> p.parentType == ParentType.MOTHER.code }.firstOrNull()
            if (parent != null && !parent.tel.isNullOrEmpty()) {
                return   context.getString(R.string.phone) + "\n " +  context.getString(
                        ParentType.MOTHER.informalNameRes) + " : " + parent.tel
            }

            parent = child.childParent.filter { p -> p.parentType == ParentType.FATHER.code }.firstOrNull()
            if (parent != null && !parent.tel.isNullOrEmpty()) {
                return   context.getString(R.string.phone) + "\n " +  context.getString(
                        ParentType.FATHER.informalNameRes) + " : " + parent.tel
            }

            // Reached only when neither a mother nor a father has a phone; the list is known to be
            // non-empty here.
            parent = child.childParent[0]

            // If this parent has no phone either, the no-number text is returned.
            if (!parent!!.tel.isNullOrEmpty()) {
                result = context.getString(R.string.phone) + "\n " + context.getString(
                        ParentType.fromCode(parent.parentType).informalNameRes) + " : " + parent.tel
            }

        }
        return result

    }

    /**
     * Returns the free-hours text when hasPeriod is true but no period is current, or when
     * hasPeriod is false and the child has no schedules; the no-schedule text when nothing matches
     * today.
     */
    fun getScheduleText(child: Child, hasPeriod: Boolean): String {
        var result = context.getString(R.string.free_hours)
        val dayOfWeek = LocalDate.now().dayOfWeek.value
        val schedules: ArrayList<Schedule>
        val scheduleBuff = StringBuffer("")

        if (hasPeriod) {
            schedules = ArrayList()
            val period = PeriodScheduleHelper.findCurrentPeriod(child.childPeriod)
            if (period != null) {
                //recuperation du label
                val label = PlanningLabelType.fromCode(period.type)
                // Non-alternate periods keep only today's schedules; alternate periods use the
                // first element of getAlternateSchedules' pair for today without filtering by day.
                if (label !== PlanningLabelType.ALTERNATE) {
                    schedules.addAll(period.childSchedule.filter { s -> s.day == dayOfWeek }.sortedWith(ScheduleStartComparator()))
                } else {
                    schedules.addAll(PeriodScheduleHelper.getAlternateSchedules(
                            LocalDate.now(), period).first.sortedWith(ScheduleStartOrderComparator()))
                }
                for (schedule in schedules) {
                    scheduleBuff.append("\n")
                    scheduleBuff.append(
                            formatTimeFromString(
                                    schedule.begin!!,
                                    context) + " - " + formatTimeFromString(
                                    schedule.end!!,
                                    context))
                }

                // Each schedule adds a newline first, so the buffer is non-empty exactly when at
                // least one schedule exists for today. The leading newline is then stripped out.
                if (scheduleBuff.toString().isNotEmpty()) {
                   // E.g. two ranges build "\nA - B\nC - D"; dropping the first newline and
                   // prefixing the label gives the label followed by one line per range.
                   result = context.getString(R.string.schedule) + "\n" + scheduleBuff.toString().replaceFirst("\n",
                                                                                                       "")
                } else {
                   result = context.getString(R.string.no_schedule)
                }
            }
        } else {
            if (child.childSchedule.isNotEmpty()) {
                // Without a period, only the first schedule for today is shown, even if several
                // exist.
                val schedule = child.childSchedule.filter { s -> s.day == dayOfWeek }.firstOrNull()
                if (schedule != null) {
                    result = context.getString(R.string.schedule) + "\n" + formatTimeFromString(schedule.begin!!,
                                                                                                context) + " - " + formatTimeFromString(
                            schedule.end!!,
                            context)
                } else {
                     result = context.getString(R.string.no_schedule)
                }
            }
        }
        return result
    }


    /**
     * Counts alerts sent by a parent that have neither a check date nor a comment date, e.g. three
     * such alerts with one checked give 2.
     */
    private fun countParentAlerts(child: Child): Int {
        return if (child.alertDtoList.isNotEmpty()) {
            child.alertDtoList.filter { a -> a.way == FamilyRole.PARENT.code && a.dateCheck == null && a.dateComment == null }.size
        } else {
            0
        }
    }

    /**
     * Maps every loaded child, not only arrived ones, to an unselected item; each child's sex must
     * be non-null or the !! throws.
     */
    override fun getSelectedChildren(): List<ArrivedChildItem> {
        return children.map { c -> ArrivedChildItem(c.childIdentifier, c.childFirstname + " " + c.childName, c.childSex!!, false) }
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so later loads can
     * still subscribe.
     */
    override fun showError() {
         disposables.clear()
    }


    override fun getSelectedIndex(): Int {
        return children.size
    }

    /**
     * Posts a MISSING presence with arrival and expected departure both set to now; a successful
     * response reloads and makes the view editable, a failed response or an error makes it
     * non-editable.
     */
    override fun showEventDialog(childId: String, comment: String, reasonValue: String, message: String) {
        val postPresenceBody = PostPresenceBody()
        postPresenceBody.arrivalDateTime = Date().getDateTimeAsString()
        postPresenceBody.comment = comment
        postPresenceBody.expectedDepartureTime = Date().getDateTimeAsString()
        postPresenceBody.lastNight = reasonValue
        postPresenceBody.messageArrival = message
        postPresenceBody.presenceType = AttendanceStatus.MISSING.code
        postPresenceBody.expectedDepartureParent = ""
        postPresenceBody.childId = childId

        // Relies on the container being live, as after showLoading, since a disposed
        // CompositeDisposable disposes anything added to it.
        disposables.add(childrenRepository.postMissing(postPresenceBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response: BooResponse ->
                                               if (response.isSuccess) {
                                                   // loadChildren is asynchronous, so setEditable(true)
                                                   // runs before the reload finishes.
                                                   loadChildren()
                                                    view.setEditable(true)
                                               } else {
                                                    view.setEditable(false)
                                               }
                                           }) { throwable: Throwable? -> view.setEditable(false) })
    }

    /**
     * Cancels all subscriptions and makes the container reject new ones until resetDisposables
     * replaces it.
     */
    override fun hideLoading() {
        disposables.dispose()
    }

    /**
     * i must be a valid index into the children from the last load; a null first name throws.
     */
    override fun getTransmission(i: Int): Pair<String, Transmission?> {
        val child: Child = children[i]
        return Pair(child.childFirstname!!, child.parentTransmission)
    }

    /**
     * A missing user, a null child list or an empty list makes the view refresh instead of
     * receiving models.
     */
    private fun loadChildrenFromUser() {
        if (BooNounouApplication.getCurrentUser() != null && BooNounouApplication.getCurrentUser()!!.childList != null) {
            children = BooNounouApplication.getCurrentUser()!!.childList!!
            // Cleared first so arrived items from an earlier load do not remain when a child is no
            // longer ARRIVE.
            arrivedChildItems.clear()

            val models: ArrayList<ChildViewModel> = ArrayList()
            if (children.isNotEmpty()) {
                for (child in children) {

                    // Written back to the child because getNightScheduleText and the ARRIVE check
                    // below read childState.
                    child.childState = ChildStateCalculator.calculate(child)

                    val shortName: String = if (!child.childName.isNullOrEmpty()) child.childName!! else ""
                    val firstName: String = if (child.childFirstname.isNullOrEmpty()) "" else  child.childFirstname!!

                    val imagePath: String = if (child.picturePath.isNullOrEmpty()) "" else child.picturePath!!

                    // Compares month and day only, so a birthday on 3 March of any year matches
                    // every 3 March; a null birthday throws.
                    val isBirthday = child.childBirthday!!.asLocalDate().monthValue == LocalDate.now().monthValue && child.childBirthday!!.asLocalDate().dayOfMonth == LocalDate.now().dayOfMonth

                    val hasPeriod = PeriodScheduleHelper.hasChildPeriod(child)

                    // The transmission flag is true only for a non-null transmission with a
                    // positive id.
                    models.add(ChildViewModel(child.childIdentifier,
                                              "$firstName $shortName",
                                              getScheduleText(child, hasPeriod),
                                              getParentPhoneText(child),
                                              child.childState,
                                              getChildDisplayName(child),
                                              imagePath,
                                              countParentAlerts(child),
                                              isBirthday,
                                              getNightScheduleText(child),
                                              PeriodScheduleHelper.isHoliday(Date(), child.childAbsencePeriod),
                                              child.parentTransmission != null && child.parentTransmission!!.id > 0,
                                              child.mamAssistant, SubscriptionManager.hasAccess(child.childIdentifier)

                    ))

                    // Only ARRIVE adds an arrived item; ARRIVE_NIGHT and other states do not.
                    if (child.childState == ChildState.ARRIVE) {
                        arrivedChildItems.add(
                                ArrivedChildItem(child.childIdentifier,
                                                 child.childFirstname + " " + child.childName,
                                                 child.childSex!!,
                                                 false))
                    }
                }
                // Models are passed only when at least one child exists; arrivedChildItems is
                // already filled by then.
                view.setEvents(models)
            } else {
                view.onRefresh()
            }
        } else {
            view.onRefresh()
        }
    }

    /**
     * Requests all data for the connected user at the current time; the response value itself is
     * not read.
     */
    private fun loadChildren() {
        disposables.add(userRepository.loadAllUserData(preferences.connectedUserId,
                                                       Date().getDateTimeAsString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ apiResponse: ApiResult<*>? ->
                                               if (apiResponse is ApiResult.Success<*>) {
                                                   // The success branch rebuilds from
                                                   // BooNounouApplication.getCurrentUser(), not from the
                                                   // response value. A null result or any other
                                                   // ApiResult subtype does nothing.
                                                   loadChildrenFromUser()
                                               } else if (apiResponse is ApiResult.Failure) {
                                                    // A Failure result clears the view, as a
                                                    // non-connection error does below.
                                                    view.onClear()
                                               }
                                           })
                                { throwable: Throwable? ->
                                    if (throwable is ConnectException) {
                                         // A ConnectException calls onLoad without tracking; any
                                         // other error logs GET_ALL_DATA_ERROR and then clears the
                                         // view.
                                         view.onLoad()
                                    } else {
                                        trackingManager.logEvent(TrackingEvent.GET_ALL_DATA_ERROR)
                                         view.onClear()
                                    }
                                })
    }

    private fun resetDisposables() {
        // dispose can be called once so we should create a new instance in case of retry
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }
}
