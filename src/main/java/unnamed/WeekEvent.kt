/*
 * Models timed entries for a week view as a sealed hierarchy whose shown case is SingleEvent. It
 * carries the date, weekday index, start and end times, display texts and colours. The class
 * derives its duration and prints itself under the name Single.
 */
package unnamed

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.Duration

sealed class WeekEvent {

    data class SingleEvent(
        val id: Long,
        val date: LocalDate,
        val title: String,
        val shortTitle: String,
        val subTitle: String?,
        val day: Int,
        val startTime: LocalTime,
        val endTime: LocalTime,
        val upperText: String?,
        val lowerText: String?,
        val textColor: Int,
        val backgroundColor: Int
    ) : WeekEvent() {
        /**
         * Computed once when the object is built; it is negative if endTime is before startTime.
         * It is not a constructor property, so it is not part of equals, hashCode or copy.
         */
        val duration: Duration = Duration.between(startTime, endTime)

        override fun toString(): String =
            "Single(id=$id, date=$date, title=$title, shortTitle=$shortTitle, subTitle=$subTitle, day=$day, " +
                "startTime=$startTime, endTime=$endTime, upperText=$upperText, lowerText=$lowerText, " +
                "textColor=$textColor, backgroundColor=$backgroundColor)"
    }


}
