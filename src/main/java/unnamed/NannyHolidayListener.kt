package unnamed

import com.dalrelio.boonounou.data.model.NannyHoliday

/**
 * Callbacks for dismissal and for edit, delete and select of a holiday.
 */
interface NannyHolidayListener {
    fun onDismiss()
    fun onHolidayEdited(holiday: NannyHoliday)
    fun onHolidayDeleted(holiday: NannyHoliday)
    fun onHolidaySelected(holiday: NannyHoliday)
}
