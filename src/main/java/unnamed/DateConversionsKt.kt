package unnamed

import org.threeten.bp.LocalDate

import java.util.Calendar
import java.util.Date

fun LocalDate.asDate(): Date {
    val calendar = Calendar.getInstance()
    // year, zero-based month, day of month
    calendar.set(this.year, this.month.value - 1, this.dayOfMonth)
    // Hour, minute and second stay at the current time, as only the date fields are set.
    return calendar.time
}
