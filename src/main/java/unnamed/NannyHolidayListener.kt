package unnamed

import com.dalrelio.boonounou.data.model.NannyHoliday

/**
 * Callbacks for dismissal and for removal, delete and select of a holiday.
 */
interface NannyHolidayListener {
    fun onDismiss()
    fun onHolidayRemoved(holiday: NannyHoliday)
    fun onHolidayDeleted(holiday: NannyHoliday)
    fun onHolidaySelected(holiday: NannyHoliday)
}
