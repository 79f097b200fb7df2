package unnamed

import org.threeten.bp.Duration
import org.threeten.bp.ZoneOffset

import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Date

class SchedulePlanningPresenter(private val view: ParentActionsListener, trackingManager: TrackingManager): AgendaView {

    /**
     * Once set it is never cleared here, and while it is true isOverlapping always returns false.
     */
    private var isPlanningSelected = false

    private var planningCurrent: PlanningViewModel

    private var planningList: ArrayList<PlanningViewModel>

    private var disposables = CompositeDisposable()

    init {
        planningCurrent = PlanningViewModel()
        planningList = ArrayList()
    }

    /**
     * An in-range index selects that planning for editing. Any other index, such as -1, still
     * marks a selection but calls onConfirmed.
     */
    override fun showCount(index: Int) {
        isPlanningSelected = true
        if (index > -1 && index < planningList.size) {
            planningCurrent = planningList[index]
        } else {
            view.onConfirmed()
        }
    }

    override fun hasSelectedPlanning(): Boolean {
        return isPlanningSelected
    }

    override fun onResume() {
        resetDisposables()
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it, so it is recreated. onPause
     * only clears it, which keeps it reusable.
     */
    private fun resetDisposables() {
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun getSelected(): PlanningViewModel {
        return planningCurrent
    }

    override fun setSelected(existongPlannigList: ArrayList<PlanningViewModel>) {
        planningList = existongPlannigList
    }

    override fun showList(scheduleViewModel: MutableList<PlanningSlot>) {
        // planningCurrent may be an element of planningList, so this changes that element in
        // place.
        this.planningCurrent.planningScheduleList = PlanningScheduleList(scheduleViewModel)
    }

    override fun showTimeRange(start: Date, end: Date) {

        // When there is an overlap, planningCurrent is left untouched and only onCancelled is
        // called.
        if(!isOverlapping(start, end)) {

            planningCurrent.labelType = PlanningLabelType.SPECIFIC

            planningCurrent.start = start

            planningCurrent.end = end

            view.onRelationSelected(
                    relationType = PlanningLabelType.SPECIFIC,
                    alternateType = AlternateMode.NONE
            )
        } else {
            view.onCancelled()
        }
    }

    override fun showDateRange(start: Date, end: Date) {

        if(!isOverlapping(start, end)) {

            planningCurrent.labelType = PlanningLabelType.CUSTOM

            planningCurrent.start = start

            planningCurrent.end = end

            view.onRelationSelected(
                    relationType = PlanningLabelType.CUSTOM,
                    alternateType = AlternateMode.NONE
            )
        } else {
            view.onCancelled()
        }
    }

    override fun showItems(scheduleViewModelPeriodOne: MutableList<PlanningSlot>, scheduleViewModelPeriodTwo: MutableList<PlanningSlot>) {

        planningCurrent.alternateSchedule.setScheduleOne(scheduleViewModelPeriodOne)

        planningCurrent.alternateSchedule.setScheduleTwo(scheduleViewModelPeriodTwo)
    }

    override fun showPeriod(start: Date, end: Date, planningAlternateViewModel: AlternateSchedule) {

        if(!isOverlapping(start, end)) {

            planningCurrent.labelType = PlanningLabelType.ALTERNATE

            planningCurrent.start = start

            planningCurrent.end = end

            planningCurrent.alternateSchedule = planningAlternateViewModel

            view.onRelationSelected(
                    relationType = PlanningLabelType.ALTERNATE,
                    alternateType = planningAlternateViewModel.type
            )
        } else {
            view.onCancelled()
        }
    }

    override fun onPause() {
        disposables.clear()
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    private fun isOverlapping(begin: Date, end: Date):Boolean{
        // Skips the check entirely once a planning has been selected.
        if(isPlanningSelected){
            return false
        }
        val timeZone = ZoneOffset.j
        val scheduleToAddInterval = s52.a(
                begin.asLocalDate().E().z(timeZone),
                end.asLocalDate().E().z(timeZone).E(Duration.i(23L).n(59L).o(59L))
        )
        var isOverlapping = false
        // The loop variable shadows the planningCurrent field. Every entry is checked with no
        // early exit, and an entry with a null start or end throws.
        for(planningCurrent in planningList){
            val scheduleInterval = s52.a(
                    planningCurrent.start!!.asLocalDate().E().z(timeZone),
                    planningCurrent.end!!.asLocalDate().E().z(timeZone).E(Duration.i(23L).n(59L).o(59L))
            )
            if(scheduleInterval.b(scheduleToAddInterval)){
                isOverlapping = true
            }
        }
        return isOverlapping
    }
}
