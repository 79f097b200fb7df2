package unnamed

import java.util.Calendar
import java.util.Date

fun dk3.asDate(): Date {
    val calendar = Calendar.getInstance()
    // year, zero-based month, day of month
    calendar.set(this.T(), this.Q().value - 1, this.N())
    // Hour, minute and second stay at the current time, as only the date fields are set.
    return calendar.time
}
