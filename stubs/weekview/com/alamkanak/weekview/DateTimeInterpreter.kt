// Stand-in for the week-view library (com.alamkanak.weekview), which no registry here serves:
// turns the header dates and the hour labels into text.
package com.alamkanak.weekview

import java.util.Calendar

interface DateTimeInterpreter {
    fun interpretDate(date: Calendar): String
    fun interpretTime(hour: Int): String
}
