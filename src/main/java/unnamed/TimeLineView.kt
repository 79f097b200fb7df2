package unnamed

import android.content.Context
import java.util.Calendar

interface TimeLineView : StateCallback<MigrationView> {

    fun refresh()

   fun  filterItems(items: List<CalendarDay>): List<CalendarDay>

    /**
     * Each call supplies its own Context, so implementations need not hold one.
     */
    fun showMessage(message: String, isError: Boolean, context: Context)
    fun showDateRange(startDate: Calendar, endDate: Calendar, context: Context)
    fun hideLoading2()
    fun showLoading()
}
