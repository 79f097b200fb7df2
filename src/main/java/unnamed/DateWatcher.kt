package unnamed

/**
 * Tells the vertical week calendar the selection state of a day as it binds its row: 1 for the
 * selected day, 0 for the others. month is zero-based, as in Calendar.
 */
internal interface DateWatcher {
    fun checkDate(year: Int, month: Int, day: Int, holder: WeekCalendarAdapter.DayViewHolder): Int
}
