/*
 * Declares the contract a timeline view implements on top of its two inherited interfaces,
 * covering refresh, day filtering, messages, date ranges and loading.
 */
package unnamed

import android.content.Context
import java.util.Calendar

interface TimeLineView : StateCallback<MigrationView>, PlanningPresenter {

    fun refresh()

   fun  filterItems(items: List<CalendarDay>): MutableList<CalendarDay>

    fun showMessage(message: String, isError: Boolean, context: Context)
    fun showDateRange(startDate: Calendar, endDate: Calendar, context: Context)
    fun hideLoading2()
    override fun showLoading()
}
