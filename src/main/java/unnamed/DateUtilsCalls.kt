package unnamed

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import java.util.Date

/*
 * Date helpers in the forms the planning screens call them: the helpers of DateUtilsKt with the
 * date as argument (getDayNumber(date)) rather than as receiver, and the conversions between
 * java.util.Date and ThreeTen's LocalDate that the agenda needs.
 */

fun getDayNumber(date: Date): Int = date.getDayNumber()

fun getMonthName(date: Date): String = date.getMonthName()

fun getYearForDate(date: Date): Int = date.getYearForDate()

fun getMonthForDateWithServerIndex(date: Date): Int = date.getMonthForDateWithServerIndex()

fun getSmallDay(date: Date): String = date.getSmallDay()

fun getSmallMonthName(date: Date): String = date.getSmallMonthName()

/** The date's day as a ThreeTen LocalDate, in the device's time zone. */
fun Date.toThreeTenLocalDate(): org.threeten.bp.LocalDate =
    DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault()).toLocalDate()

/** Midnight, in the device's time zone, of the day. */
fun org.threeten.bp.LocalDate.toDate(): Date =
    DateTimeUtils.toDate(atStartOfDay(ZoneId.systemDefault()).toInstant())

/** The time of day of the date as HH:mm, e.g. "09:05". */
fun Date.toTimeString(): String = getLocalTimeAsString()
