package com.dalrelio.boonounou.ui.custom.weekview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import unnamed.WeekEvent
import unnamed.EventConfig
import unnamed.dpToPixelFloat
import unnamed.dpToPixelInt
import java.text.DateFormatSymbols

/**
 * A week timetable: one column a day, Monday first, under a row of day names, and one row an hour
 * of the time range, with the hours written in a left gutter. Each event is an EventView placed in
 * the column of its day (a Calendar day: Sunday = 1 … Saturday = 7), from its start to its end time.
 * A tap on an event goes to the lesson click listener.
 */
class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private var startTime: LocalTime = LocalTime.of(0, 0)
    private var endTime: LocalTime = LocalTime.of(23, 59)
    private var lessonClickListener: ((EventView) -> Unit)? = null
    private val config = EventConfig(showUpperText = false, showSubtitle = false, showLowerText = false)

    /** dp a minute: EventView measures its height as one dp a minute times this factor. */
    private val scalingFactor = 1f
    private val headerHeight = dpToPixelInt(context, 24f)
    private val gutterWidth = dpToPixelInt(context, 40f)

    private val linePaint = Paint().apply { color = Color.LTGRAY }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = dpToPixelFloat(context, 11f)
    }
    private val dayNames = DateFormatSymbols.getInstance().shortWeekdays

    init {
        setWillNotDraw(false)
    }

    /** The span of the day shown; events are placed within it. */
    fun setTimeRange(start: LocalTime, end: LocalTime) {
        startTime = start
        endTime = end
        requestLayout()
        invalidate()
    }

    /** Told of the tapped event's view. */
    fun setLessonClickListener(listener: (EventView) -> Unit) {
        lessonClickListener = listener
    }

    /** Adds the event's view to its day. */
    fun addEvent(event: WeekEvent.SingleEvent) {
        val view = EventView(context, event, config, scalingFactor)
        view.setOnClickListener { lessonClickListener?.invoke(view) }
        addView(view)
    }

    /** Removes every event. */
    fun clearEvents() {
        children.filterIsInstance<EventView>().toList().forEach { removeView(it) }
    }

    /** Column of a Calendar day, Monday (2) in column 0 and Sunday (1) in column 6. */
    private fun column(day: Int) = (day + 5) % 7

    private fun minutesFromStart(time: LocalTime) =
        Duration.between(startTime, time).toMinutes().coerceIn(0L, rangeMinutes())

    private fun rangeMinutes() = Duration.between(startTime, endTime).toMinutes().coerceAtLeast(1L)

    private fun pixels(minutes: Long) = dpToPixelInt(context, minutes * scalingFactor)

    private fun columnWidth() = (width - gutterWidth - paddingLeft - paddingRight) / 7f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = headerHeight + pixels(rangeMinutes()) + paddingTop + paddingBottom
        val columnWidth = ((width - gutterWidth - paddingLeft - paddingRight) / 7).coerceAtLeast(0)
        children.filterIsInstance<EventView>().forEach { child ->
            child.measure(
                MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pixels(eventMinutes(child)), MeasureSpec.AT_MOST)
            )
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    private fun eventMinutes(view: EventView) =
        minutesFromStart(view.event.endTime) - minutesFromStart(view.event.startTime)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val columnWidth = columnWidth()
        val top = paddingTop + headerHeight
        children.filterIsInstance<EventView>().forEach { child ->
            val left = paddingLeft + gutterWidth + (column(child.event.day) * columnWidth).toInt()
            val eventTop = top + pixels(minutesFromStart(child.event.startTime))
            val eventBottom = top + pixels(minutesFromStart(child.event.endTime))
            child.layout(left + 1, eventTop, (left + columnWidth).toInt() - 1, eventBottom.coerceAtLeast(eventTop + 1))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val columnWidth = columnWidth()
        val top = (paddingTop + headerHeight).toFloat()
        val left = (paddingLeft + gutterWidth).toFloat()
        // Day names, Monday first.
        for (i in 0 until 7) {
            val calendarDay = (i + 1) % 7 + 1
            val name = dayNames[calendarDay]
            val x = left + i * columnWidth + (columnWidth - textPaint.measureText(name)) / 2
            canvas.drawText(name, x, top - textPaint.descent() - 4, textPaint)
            canvas.drawLine(left + i * columnWidth, top, left + i * columnWidth, height.toFloat(), linePaint)
        }
        // One line and label an hour.
        var hour = if (startTime.minute == 0) startTime else startTime.plusHours(1).withMinute(0)
        while (!hour.isAfter(endTime)) {
            val y = top + pixels(minutesFromStart(hour))
            canvas.drawLine(left, y, width.toFloat(), y, linePaint)
            canvas.drawText("%02d:00".format(hour.hour), paddingLeft.toFloat(), y + textPaint.textSize, textPaint)
            if (hour.hour == 23) break
            hour = hour.plusHours(1)
        }
    }

    override fun checkLayoutParams(p: LayoutParams?) = p != null

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = LayoutParams(p)
}
