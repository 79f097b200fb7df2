/*
 * Edits one planning entry, checked against a list of existing plannings, and reports each outcome
 * to a ParentActionsListener. The list arrives through setSelected, and showCount then either
 * makes an existing entry current or, for an out-of-range index, keeps the fresh empty entry and
 * confirms. The range methods write type and dates into the current entry only when the
 * day-rounded range overlaps no stored entry; otherwise they cancel. The loading and error hooks
 * only manage the disposable container.
 */
package unnamed

import java.time.Duration
import java.time.ZoneOffset

import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Date

class SchedulePlanningPresenter(private val view: ParentActionsListener, trackingManager: TrackingManager): AgendaView {

    private var isPlanningSelected = false

    /**
     * The entry under edit; it starts empty and is replaced only by showCount.
     */
    private var planningCurrent: PlanningViewModel

    private var planningList: ArrayList<PlanningViewModel>

    private var disposables = CompositeDisposable()

    init {
        planningCurrent = PlanningViewModel()
        planningList = ArrayList()
    }

    /**
     * Marks a selection whatever the index. With a 3-entry list, index 2 makes that stored entry
     * current, so later calls change it in place; -1 or 3 keeps the current entry and calls
     * onConfirmed.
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

    override fun showLoading() {
        resetDisposables()
    }

    /**
     * A disposed CompositeDisposable rejects further additions, so after hideLoading a new one is
     * made here; after showError's clear the old one stays usable and is kept.
     */
    private fun resetDisposables() {
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    override fun getSelected(): PlanningViewModel {
        return planningCurrent
    }

    /**
     * The list is kept by reference, so edits to an entry picked by showCount show up in it.
     */
    override fun setSelected(existongPlannigList: ArrayList<PlanningViewModel>) {
        planningList = existongPlannigList
    }

    override fun showList(scheduleViewModel: List<PlanningSlot>) {
        this.planningCurrent.planningCustomViewModel = PlanningScheduleList(scheduleViewModel)
    }

    /**
     * Accepted ranges are tagged SPECIFIC with no alternation; showDateRange differs only by its
     * CUSTOM tag.
     */
    override fun showTimeRange(start: Date, end: Date) {

        if(!isOverlapping(start, end)) {

            planningCurrent.enumPlanningType = PlanningLabelType.SPECIFIC

            planningCurrent.startingDate = start

            planningCurrent.endingDate = end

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

            planningCurrent.enumPlanningType = PlanningLabelType.CUSTOM

            planningCurrent.startingDate = start

            planningCurrent.endingDate = end

            view.onRelationSelected(
                    relationType = PlanningLabelType.CUSTOM,
                    alternateType = AlternateMode.NONE
            )
        } else {
            view.onCancelled()
        }
    }

    /**
     * Copies both slot lists into the current alternate model with no overlap check or view
     * callback; showPeriod later replaces that model wholesale.
     */
    override fun showItems(scheduleViewModelPeriodOne: List<PlanningSlot>, scheduleViewModelPeriodTwo: List<PlanningSlot>) {

        planningCurrent.planningAlternateViewModel.alternateScheduleOne = scheduleViewModelPeriodOne.toMutableList()

        planningCurrent.planningAlternateViewModel.alternateScheduleTwo = scheduleViewModelPeriodTwo.toMutableList()
    }

    override fun showPeriod(start: Date, end: Date, planningAlternateViewModel: AlternateSchedule) {

        if(!isOverlapping(start, end)) {

            planningCurrent.enumPlanningType = PlanningLabelType.ALTERNATE

            planningCurrent.startingDate = start

            planningCurrent.endingDate = end

            planningCurrent.planningAlternateViewModel = planningAlternateViewModel

            view.onRelationSelected(
                    relationType = PlanningLabelType.ALTERNATE,
                    alternateType = planningAlternateViewModel.enumAlternateType
            )
        } else {
            view.onCancelled()
        }
    }

    override fun showError() {
        disposables.clear()
    }

    override fun hideLoading() {
        disposables.dispose()
    }

    private fun isOverlapping(begin: Date, end: Date):Boolean{
        // Once showCount has run, for any index, every range is treated as free.
        if(isPlanningSelected){
            return false
        }
        val timeZone = ZoneOffset.UTC
        // Widens the range to whole UTC days: a start and end on the same day cover that day from
        // 00:00:00 to 23:59:59.
        val scheduleToAddInterval = TimeInterval.of(
                begin.asLocalDate().atStartOfDay().toInstant(timeZone),
                end.asLocalDate().atStartOfDay().toInstant(timeZone).plus(Duration.ofHours(23L).plusMinutes(59L).plusSeconds(59L))
        )
        var isOverlapping = false
        for(planningCurrent in planningList){
            // Stored entries are widened the same way and need both dates set, or this throws a
            // NullPointerException.
            val scheduleInterval = TimeInterval.of(
                    planningCurrent.startingDate!!.asLocalDate().atStartOfDay().toInstant(timeZone),
                    planningCurrent.endingDate!!.asLocalDate().atStartOfDay().toInstant(timeZone).plus(Duration.ofHours(23L).plusMinutes(59L).plusSeconds(59L))
            )
            // A single overlap is enough to cancel; the loop still visits every entry.
            if(scheduleInterval.overlaps(scheduleToAddInterval)){
                isOverlapping = true
            }
        }
        return isOverlapping
    }
}
