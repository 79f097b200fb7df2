package unnamed

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val defaultTimeZone = TimeZone.getDefault()
val locale = Locale.getDefault()
/**
 * 'H' is a literal letter. For example, 13:21 is written "13H21".
 */
const val timePattern = "HH'H'mm"

/**
 * Z writes the offset with no colon, such as +0100.
 */
const val isoDateTimePattern = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * 60 000 ms.
 */
const val MILLIS_PER_MINUTE = 1000 * 60L

const val longDatePattern = "EEEE dd MMMM yyyy"
const val shortDatePattern = "EEE dd MMM yyyy"
const val simpleDatePattern = "dd/MM/yyyy"

val longDateFormat = SimpleDateFormat(longDatePattern, locale)
val shortDateFormat = SimpleDateFormat(shortDatePattern, locale)
val isoDateFormat = SimpleDateFormat(isoDateTimePattern, locale)

const val dayMonthYearPattern = "dd/MM/yyyy"
val dayMonthYearFormat = SimpleDateFormat(dayMonthYearPattern, locale)
const val compactDatePattern = "ddMMyyyy"

/**
 * The locale is fixed, so tags do not vary with the device language. The result is eight digits,
 * day first.
 */
val compactDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(compactDatePattern, Locale.FRANCE)

/**
 * function to add day to a Date
 *
 */
fun Date.addDays(daysToAdd: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    // Calendar.add rolls over months and years. Adding 1 to January 31 gives February 1. A
    // negative value moves back.
    cal.add(Calendar.DATE, daysToAdd)
    return cal.time
}

/**
 * function to convert Date to LocalDate
 *
 */
fun Date.asLocalDate(): LocalDate {
    val cal = Calendar.getInstance()
    cal.time = this
    return LocalDate.of(
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH) + 1,
        cal.get(Calendar.DATE)
    )
}

/**
 * function to change the day of given date with new Date day
 *
 */
fun Date.changeDateTimeDay(newDay: Date): Date {
    val newDayCal = Calendar.getInstance()
    newDayCal.time = newDay
    val cal = Calendar.getInstance()
    cal.time = this
    // Only year, month and day are copied. The receiver keeps its time of day.
    cal[Calendar.YEAR] = newDayCal[Calendar.YEAR]
    cal[Calendar.MONTH] = newDayCal[Calendar.MONTH]
    cal[Calendar.DAY_OF_MONTH] = newDayCal[Calendar.DAY_OF_MONTH]
    return cal.time
}

fun Date.getCurrentDateWithoutTime(): Date {
    val date = Date(System.currentTimeMillis())
    val cal = Calendar.getInstance()
    cal.time = date
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

/**
 * function to convert a date to string
 *
 */
fun Date.getDateAsString(): String {
    val format = longDateFormat
    // The formatter is shared, and its time zone is reset on every call.
    format.timeZone = defaultTimeZone
    return format.format(this)
}

fun Date.getDateAsStringInSmallFormat(): String {
    val format = shortDateFormat
    format.timeZone = defaultTimeZone
    return format.format(this)
}

/**
 * function to construct a date based on day, month, year
 *
 */
fun Date.getDateForField(year: Int, month: Int, day: Int) : Date {
    val calendar = Calendar.getInstance()
    // month is 0-based, as in Calendar.MONTH.
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    return calendar.time
}

/**
 * function to convert a date to string in iso 8601 format
 *
 */
fun Date.getDateTimeAsString(): String {
    val format = isoDateFormat
    format.timeZone = defaultTimeZone
    return format.format(this)
}

/**
 * function to set time to 00:00:00.0 on the day of a date
 *
 */
fun Date.getDateWithoutTime(): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.time
}

/**
 * function to get date without time (set at 00:00:00.0) from an other date
 *
 */
fun Date.getDateWithoutTimeFromDate(): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

/**
 * function to get day number from a date (1 for first day of month, 31 for last day in january)
 *
 */
fun Date.getDayNumber(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.DAY_OF_MONTH)
}

/**
 * function to get date difference with an other date in minutes quantity
 *
 */
fun Date.getDifferenceWithDateInMinutes(otherDate: Date): Int {
    // Integer division truncates toward zero. For example, 90 s gives 1 and -90 s gives -1. The
    // result is negative when otherDate is earlier.
    return ((otherDate.time - time) / MILLIS_PER_MINUTE).toInt()
}

/**
 * function to get the tag of picture associate with agendas on events
 *
 */
fun LocalDate.getEventPictureTag(): String = "event_" + compactDateFormatter.format(this)

/**
 * function to get an hour and minutes as string of the date with the format HH:mm. Example : 12:05 -> 12:05
 *
 */
fun Date.getLocalTimeAsString(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    // LocalTime.toString prints HH:mm when seconds are zero. For example, 9:05 gives "09:05".
    return LocalTime.of(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)).toString()
}

/**
 * function to get month index from a date with a calendar ([0 .. 11])
 *
 */
fun Date.getMonthForDate(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.MONTH)
}

/**
 * function to get the month index of a date with a LocalDateTime ([1 ... 12])
 *
 */
fun Date.getMonthForDateWithServerIndex(): Int {
    val dateTime: LocalDateTime = asLocalDate().atStartOfDay()
    return dateTime.month.value
}

/**
 * function to get the current month name
 *
 */
fun Date.getMonthName(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    val sdf = SimpleDateFormat("MMMM", locale)
    return sdf.format(cal.time)
}

/**
 * Truncates to the minute. For example, 10:42:37.5 becomes 10:42:00.0.
 */
fun Date.getPresenceTIme() : Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.time
}

/**
 * function to get day name in the platform app's language
 *
 */
fun Date.getSmallDay(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    val sdf = SimpleDateFormat("EEE", locale)
    return sdf.format(cal.time)
}

/**
 * function to get month name in the platform app's language
 *
 */
fun Date.getSmallMonthName(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    val sdf = SimpleDateFormat("MMM", locale)
    return sdf.format(cal.time)
}

/**
 * function to get hour and minutes of the time of a date. Example 13:21 -> 13H21
 *
 */
fun Date.getTimeAsStringFromDate(): String {
    val format = SimpleDateFormat(timePattern)
    return format.format(this)
}

/**
 * function to get the number of week for a specific date
 *
 */
fun Date.getWeekNumber(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    // WEEK_OF_YEAR follows the default locale's first day of week and minimal days in the first
    // week.
    return cal.get(Calendar.WEEK_OF_YEAR)
}

/**
 * function to get year for a specific date
 *
 */
fun Date.getYearForDate(): Int {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.YEAR)
}

/**
 * function to compare day, month and year between two [java.util.date] object
 *
 */
fun Date.isSameDayAs(date: Date): Boolean {
    val cal = Calendar.getInstance()
    cal.time = this
    val thisMonth = cal.get(Calendar.MONTH)
    val thisYear = cal.get(Calendar.YEAR)
    val thisDay = cal.get(Calendar.DAY_OF_MONTH)
    val cal2 = Calendar.getInstance()
    cal2.time = date
    val dthisMonth = cal2.get(Calendar.MONTH)
    val dthisYear = cal2.get(Calendar.YEAR)
    val dthisDay = cal2.get(Calendar.DAY_OF_MONTH)
    // Both dates are read in the default time zone, so the same two instants can compare
    // differently under another zone.
    return thisYear == dthisYear && thisMonth == dthisMonth && thisDay == dthisDay
}

/**
 * function to set time to 23:59:00 on the day of a date
 *
 */
fun Date.setDateToLastHour(): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    // Sets 23:59:00.000, which is not the last instant of the day. Times within the final minute
    // fall after it.
    cal.set(Calendar.HOUR_OF_DAY, 23)
    cal.set(Calendar.MINUTE, 59)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

/**
 * function to format a date as dd/MM/yyyy
 *
 */
fun Date.toSimpleDateAsString(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    val sdf = SimpleDateFormat(simpleDatePattern, locale)
    return sdf.format(cal.time)
}
