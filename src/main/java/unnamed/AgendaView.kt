/*
 * Declares what an agenda screen must do: show date, time and period ranges, counts and slot
 * lists, and report or return the current planning selection.
 */
package unnamed

import java.util.Date

interface AgendaView : StateCallback<ParentActionsListener>, CreatePlanningPresenter {
    fun showDateRange(begin: Date, end: Date)
    fun showCount(count: Int)
    fun showPeriod(begin: Date, end: Date, period: AlternateSchedule)
    fun setSelected(selected: ArrayList<PlanningViewModel>)
    fun showItems(present: List<PlanningSlot>, alert: List<PlanningSlot>)
    fun showTimeRange(begin: Date, end: Date)
    fun showList(list: List<PlanningSlot>)
    fun hasSelectedPlanning(): Boolean
    fun getSelected(): PlanningViewModel
}
