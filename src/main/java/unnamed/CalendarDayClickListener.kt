package unnamed

/** Told by a day row of the vertical week calendar that it was tapped; month is zero-based. */
interface CalendarDayClickListener {
    fun onCalendarDayClick(year: Int, month: Int, day: Int)
}
