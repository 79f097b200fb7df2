package unnamed

import com.dalrelio.boonounou.data.model.ChildHolidays

/**
 * Actions on one absence period of the child's holidays list.
 */
interface HolidaysCallback {
    fun onDeleteHoliday(childHolidays: ChildHolidays)
    fun onEditHoliday(childHolidays: ChildHolidays)
}
