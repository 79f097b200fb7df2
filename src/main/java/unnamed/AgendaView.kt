package unnamed

import java.util.Date

interface AgendaView : StateCallback<ParentActionsListener> {
    fun showDateRange(begin: Date, end: Date)
    fun showCount(count: Int)
    /**
     * Shows the begin and end dates together with the schedule that applies to them.
     */
    fun showPeriod(begin: Date, end: Date, period: AlternateSchedule)
    fun setSelected(selected: ArrayList<PlanningViewModel>)
    fun showItems(present: List<PlanningScheduleViewModel>, alert: List<PlanningScheduleViewModel>)
    fun showTimeRange(begin: Date, end: Date)
    fun showList(list: List<PlanningScheduleViewModel>)
    fun isEmpty(): Boolean
    /**
     * Nullable: callers must handle the case where nothing is selected.
     */
    fun getSelected(): PlanningViewModel?
}
