// Part of the stand-in for the calendar library com.applikeysolutions:cosmocalendar (not served by the
// registries here): the members the app calls, written from its calls.
package com.applikeysolutions.cosmocalendar.model

import java.util.Calendar
import java.util.Date

/** One calendar day (the time of day is dropped); two Days are equal when they fall on the same date. */
class Day(date: Date) : Comparable<Day> {

    constructor(calendar: Calendar) : this(calendar.time)

    /** The day at midnight, local time. */
    val calendar: Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val dayNumber: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    override fun compareTo(other: Day): Int = calendar.compareTo(other.calendar)

    override fun equals(other: Any?): Boolean = other is Day && other.calendar.timeInMillis == calendar.timeInMillis

    override fun hashCode(): Int = calendar.timeInMillis.hashCode()
}
