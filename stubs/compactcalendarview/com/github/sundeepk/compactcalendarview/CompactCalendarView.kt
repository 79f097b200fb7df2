// Stand-in for compact-calendar-view (com.github.sundeepk; the served AAR is built on the old
// support library): a month grid (weeks from Monday) with a dot under each day that has events. A tap
// on a day selects it and calls onDayClick; a horizontal swipe shows the next or previous month,
// selects its first day and calls onMonthScroll.
package com.github.sundeepk.compactcalendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.sundeepk.compactcalendarview.domain.Event
import java.util.Calendar
import java.util.Date

class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CompactCalendarViewListener {
        fun onDayClick(dateClicked: Date)
        fun onMonthScroll(firstDayOfNewMonth: Date)
    }

    private var listener: CompactCalendarViewListener? = null
    private val events = ArrayList<Event>()
    private val month: Calendar = startOfDay(Calendar.getInstance()).apply { set(Calendar.DAY_OF_MONTH, 1) }
    private var selected: Calendar = startOfDay(Calendar.getInstance())

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
        color = Color.BLACK
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val day = dayAt(e.x, e.y) ?: return false
            selected = day
            invalidate()
            listener?.onDayClick(day.time)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (Math.abs(velocityX) < Math.abs(velocityY)) return false
            if (velocityX < 0) showNextMonth() else showPreviousMonth()
            return true
        }
    })

    fun setListener(listener: CompactCalendarViewListener?) {
        this.listener = listener
    }

    fun setCurrentDate(date: Date) {
        selected = startOfDay(Calendar.getInstance().apply { time = date })
        month.time = selected.time
        month.set(Calendar.DAY_OF_MONTH, 1)
        invalidate()
    }

    fun addEvents(newEvents: List<Event>) {
        events.addAll(newEvents)
        invalidate()
    }

    fun removeAllEvents() {
        events.clear()
        invalidate()
    }

    fun getEvents(date: Date): List<Event> {
        val day = startOfDay(Calendar.getInstance().apply { time = date })
        return events.filter { sameDay(it.timeInMillis, day) }
    }

    fun showNextMonth() = scrollMonth(1)

    fun showPreviousMonth() = scrollMonth(-1)

    private fun scrollMonth(delta: Int) {
        month.add(Calendar.MONTH, delta)
        selected = month.clone() as Calendar
        invalidate()
        listener?.onMonthScroll(month.time)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wanted = (ROWS * 40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellW = width / 7f
        val cellH = height / ROWS.toFloat()
        for (index in 0 until ROWS * 7) {
            val day = dayOfCell(index) ?: continue
            val cx = (index % 7) * cellW + cellW / 2
            val cy = (index / 7) * cellH + cellH / 2
            if (sameDay(selected.timeInMillis, day)) canvas.drawCircle(cx, cy, minOf(cellW, cellH) / 2.5f, selectedPaint)
            canvas.drawText(day.get(Calendar.DAY_OF_MONTH).toString(), cx, cy + textPaint.textSize / 3, textPaint)
            events.filter { sameDay(it.timeInMillis, day) }.take(3).forEachIndexed { i, event ->
                dotPaint.color = event.color
                canvas.drawCircle(cx + (i - 1) * 8f, cy + cellH / 3, 3f, dotPaint)
            }
        }
    }

    private fun dayAt(x: Float, y: Float): Calendar? {
        if (width == 0 || height == 0) return null
        val column = (x / (width / 7f)).toInt().coerceIn(0, 6)
        val row = (y / (height / ROWS.toFloat())).toInt().coerceIn(0, ROWS - 1)
        return dayOfCell(row * 7 + column)
    }

    /** The day shown in the cell (weeks start on Monday), or null for a cell outside the month. */
    private fun dayOfCell(index: Int): Calendar? {
        val offset = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val dayOfMonth = index - offset + 1
        if (dayOfMonth < 1 || dayOfMonth > month.getActualMaximum(Calendar.DAY_OF_MONTH)) return null
        return (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, dayOfMonth) }
    }

    private fun sameDay(millis: Long, day: Calendar): Boolean {
        val other = Calendar.getInstance().apply { timeInMillis = millis }
        return other.get(Calendar.YEAR) == day.get(Calendar.YEAR) && other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }

    private companion object {
        const val ROWS = 6

        fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
