// Part of the stand-in for the calendar library com.applikeysolutions:cosmocalendar (not served by the
// registries here): the members the app calls, written from its calls.
package com.applikeysolutions.cosmocalendar.selection

import com.applikeysolutions.cosmocalendar.model.Day
import java.util.Calendar

/** Keeps which days of a calendar are selected. */
abstract class BaseSelectionManager(protected val onDaySelectedListener: OnDaySelectedListener?) {

    /** Selects the day, or unselects it, as the kind of selection wants; then tells the listener. */
    abstract fun toggleDay(day: Day)

    abstract fun isDaySelected(day: Day): Boolean

    abstract fun clearSelections()

    /** The selected days, earliest first. */
    abstract fun getSelectedDays(): List<Day>

    fun getSelectedDates(): List<Calendar> = getSelectedDays().map { it.calendar.clone() as Calendar }
}
