/*
 * Callbacks that a planning screen receives for day summaries, date navigation and going back,
 * added to DayNoteView.
 */
package unnamed

import com.dalrelio.boonounou.data.model.DaySummary

interface PlanningCallback : DayNoteView {
    fun showDaySummary(item: DaySummary)
    fun onToday()
    fun onNext()
    fun onPrevious()
    fun showPlanning()
    fun onNavigateBack()
}
