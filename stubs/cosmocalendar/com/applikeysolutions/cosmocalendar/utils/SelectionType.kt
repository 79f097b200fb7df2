// Part of the stand-in for the calendar library com.applikeysolutions:cosmocalendar (not served by the
// registries here): the members the app calls, written from its calls.
package com.applikeysolutions.cosmocalendar.utils

/** How the days of a CalendarView are picked. */
object SelectionType {
    const val SINGLE = 0
    const val MULTIPLE = 1
    const val RANGE = 2
    const val NONE = 3
}
