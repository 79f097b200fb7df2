// Stand-in for the week-view library (com.alamkanak.weekview): a day/week calendar that draws one
// column per visible day, the hours down the side and the events that the MonthChangeListener
// gives for the month in view. Drag to move through the hours, fling sideways to change days.
package com.alamkanak.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import java.util.Calendar

class WeekView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var numberOfVisibleDays: Int = 3
        set(value) { field = value.coerceAtLeast(1); invalidate() }
    var isShowNowLine: Boolean = false
        set(value) { field = value; invalidate() }
    var hourHeight: Int = 50
        set(value) { field = value; invalidate() }

    private var dateTimeInterpreter: DateTimeInterpreter? = null
    private var monthChangeListener: MonthLoader.MonthChangeListener<T>? = null
    private var firstVisibleDay: Calendar = startOfDay(Calendar.getInstance())
    private var scrollOffsetY = 0f
    private var loadedMonth: Calendar? = null
    private val events = ArrayList<WeekViewEvent<T>>()

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density; color = Color.DKGRAY }
    private val eventTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density; color = Color.WHITE }
    private val linePaint = Paint().apply { color = Color.LTGRAY }
    private val nowPaint = Paint().apply { color = Color.RED; strokeWidth = 2 * density }
    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        // A drag here moves only through the hours, and distanceX is ignored, so days change only
        // by fling. The library also scrolls sideways through the days with a drag.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollOffsetY = (scrollOffsetY + distanceY).coerceIn(0f, maxScrollY())
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                firstVisibleDay.add(Calendar.DAY_OF_YEAR, if (velocityX < 0) numberOfVisibleDays else -numberOfVisibleDays)
                invalidate()
                return true
            }
            return false
        }
    })

    fun setDateTimeInterpreter(interpreter: DateTimeInterpreter) {
        dateTimeInterpreter = interpreter
        invalidate()
    }

    fun setMonthChangeListener(listener: MonthLoader.MonthChangeListener<T>) {
        monthChangeListener = listener
        notifyDataSetChanged()
    }

    /** Shows today as the first visible day. */
    fun goToToday() {
        firstVisibleDay = startOfDay(Calendar.getInstance())
        invalidate()
    }

    /** Scrolls so that the current hour is at the top. */
    fun goToCurrentTime() {
        val now = Calendar.getInstance()
        scrollOffsetY = (now.get(Calendar.HOUR_OF_DAY) * hourHeight.toFloat()).coerceIn(0f, maxScrollY())
        invalidate()
    }

    /** Asks the listener again for the events of the month in view. */
    fun notifyDataSetChanged() {
        loadedMonth = null
        invalidate()
    }

    private fun headerHeight() = textPaint.textSize * 2.5f

    private fun timeColumnWidth() = textPaint.measureText("00:00 ") + 8 * density

    private fun maxScrollY() = Math.max(0f, 24 * hourHeight + headerHeight() - height)

    /**
     * Only the month holding the first visible day is loaded, so when the visible days run into
     * the next month, that month's events are never asked for and are not drawn. The library
     * instead also asks the listener for the periods before and after the current one.
     */
    private fun loadEvents() {
        val monthStart = startOfDay(firstVisibleDay.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        if (loadedMonth != null && loadedMonth == monthStart) return
        loadedMonth = monthStart
        val monthEnd = (monthStart.clone() as Calendar).apply {
            add(Calendar.MONTH, 1)
            add(Calendar.MILLISECOND, -1)
        }
        events.clear()
        monthChangeListener?.onMonthChange(monthStart.clone() as Calendar, monthEnd)?.forEach { events.add(it.toWeekViewEvent()) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loadEvents()
        val header = headerHeight()
        val timeWidth = timeColumnWidth()
        val dayWidth = (width - timeWidth) / numberOfVisibleDays

        // hours
        for (hour in 0 until 24) {
            val y = header + hour * hourHeight - scrollOffsetY
            if (y < header - hourHeight || y > height) continue
            canvas.drawLine(timeWidth, y, width.toFloat(), y, linePaint)
            val label = dateTimeInterpreter?.interpretTime(hour) ?: String.format("%02d:00", hour)
            if (y >= header) canvas.drawText(label, 4 * density, y + textPaint.textSize, textPaint)
        }

        for (column in 0 until numberOfVisibleDays) {
            val day = (firstVisibleDay.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, column) }
            val left = timeWidth + column * dayWidth
            canvas.drawLine(left, 0f, left, height.toFloat(), linePaint)

            for (event in events) {
                if (!sameDay(event.startTime, day)) continue
                val top = header + minutesOfDay(event.startTime) / 60f * hourHeight - scrollOffsetY
                val bottom = header + (if (sameDay(event.endTime, day)) minutesOfDay(event.endTime) else 24 * 60) / 60f * hourHeight - scrollOffsetY
                if (bottom < header) continue
                eventPaint.color = event.color
                val rect = RectF(left + density, Math.max(top, header), left + dayWidth - density, bottom)
                canvas.drawRoundRect(rect, 2 * density, 2 * density, eventPaint)
                canvas.save()
                canvas.clipRect(rect)
                canvas.drawText(event.title, rect.left + 2 * density, rect.top + eventTextPaint.textSize, eventTextPaint)
                canvas.restore()
            }

            if (isShowNowLine && sameDay(Calendar.getInstance(), day)) {
                val y = header + minutesOfDay(Calendar.getInstance()) / 60f * hourHeight - scrollOffsetY
                if (y >= header) canvas.drawLine(left, y, left + dayWidth, y, nowPaint)
            }

            // the header row over the hours
            canvas.save()
            canvas.clipRect(left, 0f, left + dayWidth, header)
            canvas.drawColor(Color.WHITE)
            val title = dateTimeInterpreter?.interpretDate(day) ?: String.format("%1\$td/%1\$tm", day)
            canvas.drawText(title, left + 4 * density, header * 0.6f, textPaint)
            canvas.restore()
        }
    }

    private fun minutesOfDay(calendar: Calendar) = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
