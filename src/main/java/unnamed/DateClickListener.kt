package unnamed

/** Told of the day tapped in the vertical week calendar; month is zero-based, as in Calendar. */
interface DateClickListener {
    fun onDateClick(year: Int, month: Int, day: Int)
}
