// Stand-in for the week-view library (com.alamkanak.weekview): asks the app for the events of the
// period that comes into view.
package com.alamkanak.weekview

import java.util.Calendar

class MonthLoader {
    interface MonthChangeListener<T> {
        fun onMonthChange(startDate: Calendar, endDate: Calendar): List<WeekViewDisplayable<T>>
    }
}
