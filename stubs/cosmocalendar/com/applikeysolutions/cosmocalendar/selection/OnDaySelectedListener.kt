// Part of the stand-in for the calendar library com.applikeysolutions:cosmocalendar (not served by the
// registries here): the members the app calls, written from its calls.
package com.applikeysolutions.cosmocalendar.selection

/** Told each time the selection of a calendar changes by a tap. */
interface OnDaySelectedListener {
    fun onDaySelected()
}
