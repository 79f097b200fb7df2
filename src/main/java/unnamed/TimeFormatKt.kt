package unnamed

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The time as the device shows it: "14:30" on a 24-hour clock, "2:30 PM" on a 12-hour one.
 */
fun LocalTime.toLocalTimeString(context: Context): String =
    format(DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"))

/**
 * Height of an event in dp before scaling: one dp a minute, so an hour is 60.
 */
val Duration.heightFactor: Int
    get() = toMinutes().toInt()
