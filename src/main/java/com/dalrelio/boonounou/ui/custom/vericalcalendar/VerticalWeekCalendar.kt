package com.dalrelio.boonounou.ui.custom.vericalcalendar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ChildFilter
import unnamed.DateClickListener
import unnamed.DateWatcher
import unnamed.ResourceProvider
import unnamed.WeekCalendarAdapter

/**
 * The planning's agenda: a vertical list of days (WeekCalendarAdapter) in the RecyclerView given to
 * the Builder, starting around today and loading ten more days whenever the list is scrolled to
 * either end. Each day shows the children expected, filtered by child or by referent assistant.
 */
class VerticalWeekCalendar private constructor(
    private val recyclerView: RecyclerView,
    private val adapter: WeekCalendarAdapter,
) {

    class Builder {
        private var viewId = 0
        private var childFilter: ChildFilter? = null

        /** The id of the RecyclerView, in the activity's views, that shows the days. */
        fun setViewId(viewId: Int) {
            this.viewId = viewId
        }

        /** Fills each batch of days with the children expected on them. */
        fun setListeners(childFilter: ChildFilter) {
            this.childFilter = childFilter
        }

        fun build(activity: AppCompatActivity): VerticalWeekCalendar {
            val recyclerView = activity.findViewById<RecyclerView>(viewId)
            val adapter = WeekCalendarAdapter(activity, ResourceProvider(activity), childFilter!!)
            val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (adapter.itemCount == 0) return
                    if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                        recyclerView.post { adapter.loadMoreDays(true) }
                    } else if (dy < 0 && layoutManager.findFirstVisibleItemPosition() <= 0) {
                        recyclerView.post { adapter.loadMoreDays(false) }
                    }
                }
            })
            adapter.scrollToToday()
            return VerticalWeekCalendar(recyclerView, adapter)
        }
    }

    /** Shows only the given child's days ("" shows every child). */
    fun setChildFilter(childUid: String) {
        adapter.setParentFilter(childUid)
    }

    /** Shows only the children whose referent is the given assistant ("" shows every child). */
    fun setAssistantFilter(assistantUid: String) {
        adapter.setChildFilter(assistantUid)
    }

    fun scrollToCurrentDate() {
        adapter.scrollToToday()
    }

    internal fun setDateWatcher(dateWatcher: DateWatcher) {
        adapter.setDayDecorator(dateWatcher)
    }

    fun setOnDateClickListener(listener: DateClickListener) {
        adapter.setSelectionListener(listener)
    }
}
