/*
 * Small date and time helpers: parse an ISO-like timestamp, render a clock time in the device's
 * time format, extract hour and minute from epoch millis, and take a first character.
 */
package unnamed

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.DateTimeUtils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The pattern has no zone field, so parsing uses the default time zone.
 */
val iso8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.getDefault())

fun firstCharacter(it: String?) :String {
    return if(it.isNullOrEmpty()){
        ""
    }else{
        it!!.substring(0,1)
    }
}


fun formatTimeFromString(getFormattedTimeFromString: String, context: Context): String {
    return try {
        // The time-only string is placed on today's date in the system zone so the platform
        // formatter can render it, for example "14:05" as "2:05 PM".
        val convertedDatetime = DateTimeUtils.toDate(LocalTime.parse(getFormattedTimeFromString).atDate(LocalDate.now()).atZone(ZoneId.systemDefault()).toInstant())
        val timeFormat = DateFormat.getTimeFormat(context)
        timeFormat.format(convertedDatetime)
    }catch(e: Exception){
        // Input that cannot be parsed is returned unchanged.
        getFormattedTimeFromString
    }
}
fun localTimeString(getLocalTImeAsStringFromLong: String, l: Long): String {
val cal = Calendar.getInstance()
    cal.timeInMillis = l
    // Seconds are dropped, so 13:07:42 gives "13:07".
    return LocalTime.of(cal[Calendar.HOUR_OF_DAY],cal[Calendar.MINUTE]).toString()
}

fun parseIso8601(toDate: String): Date {
    return iso8601DateFormat.parse(toDate)!!
}
