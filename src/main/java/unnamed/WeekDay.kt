/*
 * Maps day numbers 1 to 7, starting with Monday, to days and their name strings.
 */
package unnamed

import com.dalrelio.boonounou.R

enum class WeekDay(val dayNumber: Int, val dayNameRes: Int) {
    MONDAY(1, R.string.monday),
    TUESDAY(2, R.string.tuesday),
    WEDNESDAY(3, R.string.wednesday),
    THURSDAY(4, R.string.thursday),
    FRIDAY(5, R.string.friday),
    SATURAY(6, R.string.saturday),
    SUNDAY(7, R.string.sunday);

    companion object {
        fun fromDayNumber(dayNumber: Int): WeekDay {
            // Any number outside 1 to 7, such as 0 or 8, falls back to MONDAY.
            return values().find { it.dayNumber == dayNumber } ?: MONDAY
        }
    }
}
