// Part of the stand-in for the calendar library com.applikeysolutions:cosmocalendar (not served by the
// registries here): the members the app calls, written from its calls.
package com.applikeysolutions.cosmocalendar.selection

import com.applikeysolutions.cosmocalendar.model.Day
import java.util.Calendar

/**
 * A span of days: the first tap sets its start, the second its end (the two are put in order), and a
 * tap on a finished span starts a new one.
 */
class RangeSelectionManager(onDaySelectedListener: OnDaySelectedListener?) : BaseSelectionManager(onDaySelectedListener) {

    private var start: Day? = null
    private var end: Day? = null

    override fun toggleDay(day: Day) {
        val first = start
        if (first == null || end != null) {
            start = day
            end = null
        } else if (day < first) {
            start = day
            end = first
        } else {
            end = day
        }
        onDaySelectedListener?.onDaySelected()
    }

    override fun isDaySelected(day: Day): Boolean {
        val first = start ?: return false
        val last = end ?: return day == first
        return day >= first && day <= last
    }

    override fun clearSelections() {
        start = null
        end = null
    }

    override fun getSelectedDays(): List<Day> {
        val first = start ?: return emptyList()
        val last = end ?: return listOf(first)
        val days = ArrayList<Day>()
        val cursor = first.calendar.clone() as Calendar
        while (!cursor.after(last.calendar)) {
            days.add(Day(cursor))
            cursor.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }
}
