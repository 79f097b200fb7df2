package unnamed

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeParseException

/**
 * A schedule's "HH:mm" (or "HH:mm:ss") time as a LocalTime; null when the text is missing or is
 * no time.
 */
fun parseTime(time: String?): LocalTime? {
    if (time.isNullOrEmpty()) return null
    return try {
        LocalTime.parse(time)
    } catch (e: DateTimeParseException) {
        null
    }
}
