/*
 * Backs the child create and edit form by keeping the parents and planning periods the screen
 * builds up, turning them into request bodies and sending one of four create or update calls
 * through the user repository. Parent and planning edits change in-memory lists, and each parent
 * edit passes the whole list back to the view. Each request first checks for at least one parent,
 * renews the subscription container and builds a body with the billing fields and a numeric
 * billing mode. It then runs on the IO scheduler and reports on the main thread through tracking
 * events and view callbacks. onResume, onStop and onDestroy drive the container's lifecycle.
 */
package unnamed

import android.annotation.SuppressLint
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.ParentBody
import com.dalrelio.boonounou.data.http.body.PeriodBody
import com.dalrelio.boonounou.data.http.body.PostChildBody
import com.dalrelio.boonounou.data.http.body.PostChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.ScheduleBody
import com.dalrelio.boonounou.data.http.body.UpdateChildBody
import com.dalrelio.boonounou.data.http.body.UpdateChildWithPeriodBody
import com.dalrelio.boonounou.data.http.response.BooResponse
import com.dalrelio.boonounou.data.http.response.UpdateChildResponse
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.Parent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Holds no state beyond the two lists and the subscription container, so a new presenter starts
 * with no parents and no plannings until loadParents, addParent or addPlanning fill them.
 */
class ChildFormPresenter(
    val view: CreateChildView,
    private val userRepository: UserRemoteRepository,
    val trackingManager: TrackingManager,
    private val preferences: BooNounouPreferences,
    val currentSessionCacheRepository: ChildSelector
) : CreateChildPresenter {


    // region Private variables
    private var parents: ArrayList<ParentData> = ArrayList()
    /**
     * Periods in the order the form added them. The index addPlanning returns is the handle that
     * replacePlanning and removePlanning later take, and toPeriodBodies sends the periods in this
     * order.
     */
    override val plannings: ArrayList<PlanningViewModel> = ArrayList()

    /**
     * Holds in-flight requests; it is a var so renewDisposables can swap in a new container once
     * onDestroy has disposed this one.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    // endregion

    override fun onResume() {
        renewDisposables()
    }

    override fun onStop() {
        // clear cancels pending requests so no callback reaches a stopped view, but unlike dispose
        // it leaves the container reusable.
        disposables.clear()
    }

    fun renewDisposables() {
        // A disposed CompositeDisposable disposes anything added to it at once, so without this
        // swap a request sent after onDestroy would be cancelled before it could report back.
        if (disposables == null || disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun onDestroy() {
        // After this, only renewDisposables makes the presenter able to run requests again.
        disposables.dispose()
    }

    fun toParentBodies(): List<ParentBody> {
        // Copies each parent into a new body in list order, field for field, with phone going to
        // tel, type to parentType and parentid to id.
        return parents.mapTo(ArrayList()) {
            ParentBody().also { parentBody ->
                parentBody.name = it.name
                parentBody.firstname = it.firtsname
                parentBody.email = it.email
                parentBody.tel = it.phone
                parentBody.parentType = it.type
                parentBody.id = it.parentid
            }
        }
    }

    // Splits the slots into day schedules (first) and night schedules (second)
    fun toScheduleBodies(slotList: List<PlanningSlot>): Pair<List<ScheduleBody>, List<ScheduleBody>> {
        val daySchedules = ArrayList<ScheduleBody>()
        val nightSchedules = ArrayList<ScheduleBody>()
        slotList.forEach {
            // A slot with isEnabled false goes to the first list and one with true goes to the
            // second, and both lists keep the input order; for example slots [A disabled, B
            // enabled, C disabled] give ([A, C], [B]).
            if (!it.isEnabled) {
                daySchedules.add(ScheduleBody().apply {
                    // day holds the slot id as text, begin and end hold the toString of start and
                    // end, and alternateValue holds sortOrder.
                    day = it.id.toString()
                    begin = it.start.toString()
                    end = it.end.toString()
                    alternateValue = it.sortOrder
                })
            } else
                nightSchedules.add(ScheduleBody().apply {
                    day = it.id.toString()
                    begin = it.start.toString()
                    end = it.end.toString()
                    alternateValue = it.sortOrder
                })
        }
        return Pair(daySchedules, nightSchedules)
    }

    fun toPeriodBodies(): List<PeriodBody> {
        // Builds one body per planning, in the same order; startingDate and endingDate must be
        // set, since the !! calls throw a NullPointerException otherwise.
        return plannings.mapTo(ArrayList()) {
            PeriodBody().also { periodBody ->
                periodBody.begin = it.startingDate!!.getDateWithoutTimeFromDate()!!
                    .getDateTimeAsString()
                // begin is the start date with its time part dropped and end is the end date moved
                // to its last hour, each then formatted by getDateTimeAsString.
                periodBody.end = it.endingDate!!.setDateToLastHour()!!.getDateTimeAsString()
                periodBody.type = it.enumPlanningType.code

                // Every type other than ALTERNATE sends its single custom schedule, split into day
                // and night lists.
                if (it.enumPlanningType != PlanningLabelType.ALTERNATE) {
                    toScheduleBodies(it.planningCustomViewModel.planningScheduleViewModelList).let { pair ->
                        periodBody.childSchedule = pair.first
                        periodBody.childNightSchedule = pair.second
                    }

                } else {
                    // Alternate plannings also send how often they repeat and the unit of that
                    // repeat, both taken from the alternate view model.
                    periodBody.periodicity = it.planningAlternateViewModel.number
                    periodBody.periodicityType = it.planningAlternateViewModel.enumAlternateType.value

                    val firstWeekSchedule = toScheduleBodies(it.planningAlternateViewModel.alternateScheduleOne)
                    val secondWeekSchedule = toScheduleBodies(it.planningAlternateViewModel.alternateScheduleTwo)

                    // Week one's entries come before week two's in each merged list; for example,
                    // week one with 2 day and 1 night slot and week two with 3 day and 0 night
                    // slots give a childSchedule of 5 and a childNightSchedule of 1.
                    val childDaySchedule = ArrayList<ScheduleBody>().apply {
                        addAll(firstWeekSchedule.first)
                        addAll(secondWeekSchedule.first)
                    }

                    val childNightSchedule = ArrayList<ScheduleBody>().apply {
                        addAll(firstWeekSchedule.second)
                        addAll(secondWeekSchedule.second)
                    }

                    periodBody.childSchedule = childDaySchedule
                    periodBody.childNightSchedule = childNightSchedule

                }
            }
        }
    }

    //region Add child with periods
    override fun addPlanning(planningViewModel: PlanningViewModel): Int {
        // Returns the new entry's position, so on an empty list the first add returns 0 and the
        // next returns 1.
        plannings.add(planningViewModel)
        return plannings.size - 1
    }


    override fun replacePlanning(planningViewModel: PlanningViewModel, index: Int) {
        // An index at or past the end is ignored, so this call never appends a planning.
        if (index < plannings.size) {
            plannings.removeAt(index)
            plannings.add(index, planningViewModel)
        }
    }

    override fun removePlanning(index: Int): Boolean {
        // The index must be in range or removeAt throws. Returns true while at least one planning
        // is left, so removing the only one returns false.
        plannings.removeAt(index)

        return !plannings.isEmpty()
    }

    @SuppressLint("CheckResult")
    override fun updateChildWithPeriod(
        childId: String,
        firstNameAsString: String,
        lastNameAsString: String,
        sex: String,
        birthDate: Date,
        scheduleDayCustomViewList: List<ScheduleBody>,
        createChildBillingDataModel: ChildBillingData,
        assmat: MamAssmat?
    ) {

        // Only the parent check runs here, and it returns before any request is built; an empty
        // planning list is not rejected, as it is in createChildWithPeriod.
        if (parents.isNullOrEmpty()) {
            view.showErrorMessage(R.string.add_child__no_parent)
            return
        }

        // Ensures the container is live before the request is added to it.
        renewDisposables()

        // MONTHLY maps to 0, ACTUAL_COST to 1 and any other type to 2; for example, ACTUAL_COST
        // sends billingMode 1.
        val billingMode =
            if (createChildBillingDataModel.enumChildBillingType == BillingType.MONTHLY) 0 else if (createChildBillingDataModel.enumChildBillingType == BillingType.ACTUAL_COST) 1 else 2

        // Sends the periods from toPeriodBodies and the parents from toParentBodies alongside the
        // billing figures, with the connected user id taken from preferences.
        val childBody = UpdateChildWithPeriodBody(
            childId,
            lastNameAsString,
            firstNameAsString,
            birthDate,
            sex,
            preferences.connectedUserId,
            toPeriodBodies(),
            toParentBodies(),
            createChildBillingDataModel.hours,
            createChildBillingDataModel.tarifValue,
            createChildBillingDataModel.oldHours,
            createChildBillingDataModel.oldTarif,
            createChildBillingDataModel.extraValue,
            billingMode,
            createChildBillingDataModel.currency,
            createChildBillingDataModel.oldValue,
            createChildBillingDataModel.oldTotal,
            createChildBillingDataModel.totalValue,
            createChildBillingDataModel.resultValue,
            createChildBillingDataModel.oldResult,
            assmat
        )

        // The call runs on the IO scheduler and its results come back on the main thread, so the
        // view methods below are called on the UI thread.
        disposables.add(
            userRepository.updateChildWithPeriod(childBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UpdateChildResponse> {
                    if (it.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.EVENT_CHILD_MODIFY_SUCCESS)
                        // On success the returned child becomes the selected child both
                        // application-wide and in the session cache before the view is told.
                        BooNounouApplication.setSelectedChild(it.child)
                        currentSessionCacheRepository?.child = it.child
                        view.onChildUpdated()
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_CHILD_MODIFY_ERROR)
                        view.showErrorMessage(R.string.update_child__error_unknown)
                    }
                }, Consumer {
                    // An error from the stream logs the same event and shows the same message as a
                    // server response that reports failure.
                    trackingManager.logEvent(TrackingEvent.EVENT_CHILD_MODIFY_ERROR)
                    view.showErrorMessage(R.string.update_child__error_unknown)
                })
        )
    }

    @SuppressLint("CheckResult")
    override fun createChildWithPeriod(
        firstNameAsString: String,
        lastNameAsString: String,
        sex: String,
        birthDate: Date,
        createChildBillingDataModel: ChildBillingData,
        assmat: MamAssmat?
    ) {
        // A parent and at least one planning are both required, and each check returns before any
        // request is built or tracked.
        if (parents.isNullOrEmpty()) {
            view.showErrorMessage(R.string.add_child__no_parent)
            return
        }

        if (plannings.isNullOrEmpty()) {
            view.showErrorMessage(R.string.add_child__no_planning)
            return
        }

        renewDisposables()

        val billingMode =
            if (createChildBillingDataModel.enumChildBillingType == BillingType.MONTHLY) 0 else if (createChildBillingDataModel.enumChildBillingType == BillingType.ACTUAL_COST) 1 else 2


        // Same fields and order as the update-with-period body, minus the child id.
        val childBody = PostChildWithPeriodBody(
            lastNameAsString,
            firstNameAsString,
            birthDate,
            sex,
            preferences.connectedUserId,
            toPeriodBodies(),
            toParentBodies(),
            createChildBillingDataModel.hours,
            createChildBillingDataModel.tarifValue,
            createChildBillingDataModel.oldHours,
            createChildBillingDataModel.oldTarif,
            createChildBillingDataModel.extraValue,
            billingMode,
            createChildBillingDataModel.currency,
            createChildBillingDataModel.oldValue,
            createChildBillingDataModel.oldTotal,
            createChildBillingDataModel.totalValue,
            createChildBillingDataModel.resultValue,
            createChildBillingDataModel.oldResult,
            assmat
        )

        disposables.add(
            userRepository.createChildWithPlanning(childBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BooResponse> {
                    // The response is checked in order: success first, then error id 54, then any
                    // other failure.
                    when {
                        it.isSuccess -> {
                            trackingManager.logEvent(TrackingEvent.EVENT_CHILD_CREATED_SUCCESS)
                            view.showCreateSuccessDialog()
                        }
                        // Error id 54 is logged with the value max_child and gets its own message
                        // instead of the generic one.
                        it.errorId == 54 -> {
                            trackingManager.logEventWithValue(
                                TrackingEvent.EVENT_CHILD_CREATED_ERROR,
                                "max_child"
                            )
                            view.showErrorMessage(R.string.add_chold_max_error_message)
                        }
                        else -> {
                            trackingManager.logEvent(TrackingEvent.EVENT_CHILD_CREATED_ERROR)
                            view.showErrorMessage(R.string.add_child__error_unknown)
                        }
                    }
                }, Consumer<Throwable> {
                    trackingManager.logEvent(TrackingEvent.EVENT_CHILD_CREATED_ERROR)
                    view.showErrorMessage(R.string.add_child__error_unknown)
                })
        )

    }

    //endregion


    override fun getParent(index: Int): ParentData {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return parents[index]
    }

    //region Add & Remove Parents
    override fun addParent(
        parentName: String,
        parentFirstName: String,
        parentType: Int,
        parentNumber: String,
        parentEmail: String,
        parentOtherPrecision: String
    ) {

        // A new parent gets its position as indexInList, so the third parent gets 2, which matches
        // where it lands in the list.
        parents.add(
            ParentData(
                "",
                parentName,
                parentFirstName,
                parentNumber,
                parentEmail,
                parentType,
                parentOtherPrecision,
                parents.size
            )
        )
        view.onParentsLoaded(parents)
    }

    override fun loadParents(parentList: List<Parent>) {
        // Replaces every current parent, including ones added locally, and resets indexInList to
        // each position; id and firstname must be non-null or the !! throws.
        parents.clear()
        parentList.forEachIndexed { i, parent ->
            parents.add(
                ParentData(
                    parent.id!!,
                    parent.name,
                    parent.firstname!!,
                    parent.tel,
                    parent.email,
                    parent.parentType,
                    parent.parentOtherPrecison,
                    i
                )
            )
        }
        view.onParentsLoaded(parents)
    }

    override fun updateParent(parentViewModel: ParentData) {
        // Replaces the entry in place at the parent's own indexInList, which must still equal its
        // position; removeParent keeps that true by renumbering.
        parents.removeAt(parentViewModel.indexInList)
        parents.add(parentViewModel.indexInList, parentViewModel)

        view.onParentsLoaded(parents)
    }

    override fun removeParent(index: Int) {
        // At least one parent must remain: with a single parent, nothing is removed and the view
        // gets showChildZeroError.
        if (parents.size > 1) {
            parents.removeAt(index)
            // Rebuilds every remaining parent with its new position as indexInList, so removing
            // index 0 from [A 0, B 1, C 2] gives [B 0, C 1] and keeps updateParent and getParent
            // aligned.
            val tmpList = ArrayList<ParentData>()
            parents.forEachIndexed { i, parentEntity ->

                tmpList.add(
                    ParentData(
                        parentEntity.parentid,
                        parentEntity.name,
                        parentEntity.firtsname,
                        parentEntity.phone,
                        parentEntity.email,
                        parentEntity.type,
                        parentEntity.otherPrecision,
                        i
                    )
                )
            }
            // parents now refers to a new list, so a reference kept from an earlier
            // onParentsLoaded call does not see this change; the new list is passed on the next
            // line.
            parents = tmpList
            view.onParentsLoaded(parents)
        } else {
            view.showChildZeroError()
        }

    }
    //endregion

    //region Add / Update child
    override fun updateChild(
        childId: String,
        firstNameAsString: String,
        lastNameAsString: String,
        sex: String,
        birthDate: Date,
        scheduleDayCustomViewList: List<ScheduleBody>,
        createChildBillingDataModel: ChildBillingData,
        assmat: MamAssmat?
    ) {

        // Checks parents only; the schedule list comes from the caller and is sent as it is.
        if (parents.isNullOrEmpty()) {
            view.showErrorMessage(R.string.add_child__no_parent)
            return
        }

        renewDisposables()

        val billingMode =
            if (createChildBillingDataModel.enumChildBillingType == BillingType.MONTHLY) 0 else if (createChildBillingDataModel.enumChildBillingType == BillingType.ACTUAL_COST) 1 else 2

        // Unlike the period variants, the schedule is the caller's list passed straight through
        // rather than built from plannings.
        val childBody = UpdateChildBody(
            childId,
            lastNameAsString,
            firstNameAsString,
            birthDate,
            sex,
            preferences.connectedUserId,
            scheduleDayCustomViewList,
            toParentBodies(),
            createChildBillingDataModel.hours,
            createChildBillingDataModel.tarifValue,
            createChildBillingDataModel.oldHours,
            createChildBillingDataModel.oldTarif,
            createChildBillingDataModel.extraValue,
            billingMode,
            createChildBillingDataModel.currency,
            createChildBillingDataModel.oldValue,
            createChildBillingDataModel.oldTotal,
            createChildBillingDataModel.totalValue,
            createChildBillingDataModel.resultValue,
            createChildBillingDataModel.oldResult,
            assmat
        )

        disposables.add(
            userRepository.updateChildData(childBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UpdateChildResponse> {
                    if (it.isSuccess) {
                        trackingManager.logEvent(TrackingEvent.EVENT_CHILD_MODIFY_SUCCESS)
                        BooNounouApplication.setSelectedChild(it.child)
                        currentSessionCacheRepository?.child = it.child
                        view.onChildUpdated()
                    } else {
                        trackingManager.logEvent(TrackingEvent.EVENT_CHILD_MODIFY_ERROR)
                        view.showErrorMessage(R.string.update_child__error_unknown)
                    }
                }, Consumer {
                    trackingManager.logEvent(TrackingEvent.EVENT_CHILD_MODIFY_ERROR)
                    view.showErrorMessage(R.string.update_child__error_unknown)
                })
        )
    }

    @SuppressLint("CheckResult")
    override fun createChild(
        firstNameAsString: String,
        lastNameAsString: String,
        sex: String,
        birthDate: Date,
        scheduleDayCustomViewList: List<ScheduleBody>,
        createChildBillingDataModel: ChildBillingData,
        assmat: MamAssmat?
    ) {

        if (parents.isNullOrEmpty()) {
            view.showErrorMessage(R.string.add_child__no_parent)
            return
        }

        renewDisposables()

        val billingMode =
            if (createChildBillingDataModel.enumChildBillingType == BillingType.MONTHLY) 0 else if (createChildBillingDataModel.enumChildBillingType == BillingType.ACTUAL_COST) 1 else 2

        val childBody = PostChildBody(
            lastNameAsString,
            firstNameAsString,
            birthDate,
            sex,
            preferences.connectedUserId,
            scheduleDayCustomViewList,
            toParentBodies(),
            createChildBillingDataModel.hours,
            createChildBillingDataModel.tarifValue,
            createChildBillingDataModel.oldHours,
            createChildBillingDataModel.oldTarif,
            createChildBillingDataModel.extraValue,
            billingMode,
            createChildBillingDataModel.currency,
            createChildBillingDataModel.oldValue,
            createChildBillingDataModel.oldTotal,
            createChildBillingDataModel.totalValue,
            createChildBillingDataModel.resultValue,
            createChildBillingDataModel.oldResult,
            assmat
        )

        disposables.add(
            userRepository.createChild(childBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BooResponse> {
                    when {
                        it.isSuccess -> {
                            trackingManager.logEvent(TrackingEvent.EVENT_CHILD_CREATED_SUCCESS)
                            view.showCreateSuccessDialog()
                        }
                        // Here error 54 ends the flow through onChildCreateFinished, whereas
                        // createChildWithPeriod shows the max-child message.
                        it.errorId == 54 -> {
                            trackingManager.logEventWithValue(
                                TrackingEvent.EVENT_CHILD_CREATED_ERROR,
                                "max_child"
                            )
                            view.onChildCreateFinished()
                        }
                        else -> {
                            trackingManager.logEvent(TrackingEvent.EVENT_CHILD_CREATED_ERROR)
                            view.showErrorMessage(R.string.add_child__error_unknown)
                        }
                    }
                }, Consumer<Throwable> {
                    trackingManager.logEvent(TrackingEvent.EVENT_CHILD_CREATED_ERROR)
                    view.showErrorMessage(R.string.add_child__error_unknown)
                })
        )
    }
    //endregion
}
