// Stand-in for compact-calendar-view (com.github.sundeepk; the served AAR is built on the old
// support library): an event shown as a dot of its colour under its day.
package com.github.sundeepk.compactcalendarview.domain

data class Event(val color: Int, val timeInMillis: Long, val data: Any? = null)
