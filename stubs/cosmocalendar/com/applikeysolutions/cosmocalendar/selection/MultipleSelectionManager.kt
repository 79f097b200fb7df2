// Part of the stand-in for the calendar library com.applikeysolutions:cosmocalendar (not served by the
// registries here): the members the app calls, written from its calls.
package com.applikeysolutions.cosmocalendar.selection

import com.applikeysolutions.cosmocalendar.model.Day

/** Any number of single days: a tap selects a day or, when it is selected, unselects it. */
class MultipleSelectionManager(onDaySelectedListener: OnDaySelectedListener?) : BaseSelectionManager(onDaySelectedListener) {

    private val days = sortedSetOf<Day>()

    override fun toggleDay(day: Day) {
        if (!days.remove(day)) days.add(day)
        onDaySelectedListener?.onDaySelected()
    }

    override fun isDaySelected(day: Day) = day in days

    override fun clearSelections() = days.clear()

    override fun getSelectedDays(): List<Day> = days.toList()
}
