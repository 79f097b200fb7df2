package com.dalrelio.boonounou.ui.custom

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrelio.boonounou.R
import java.util.Calendar
import java.util.Locale
import unnamed.ViewIdResources

/**
 * One day of a child's weekly schedule: an arrival and a departure time, each picked with a time
 * picker. In the layout it stands for every working day; built with a day number and name it is
 * one day of a custom week (also written in a layout with the scheduleDay* attributes), which a
 * tap on the day name switches on or off.
 * arrivalTime and departureTime are today's date at the picked hour and minute, in milliseconds.
 */
class ScheduleDayCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Receives the messages the view has for the screen, e.g. a departure before the arrival. */
    interface MessageCallback {
        fun showInfoMessage(messageResId: Int)
    }

    var dayNumber: Int = 0
        private set
    var arrivalTime: Long = timeOfDay(8, 0)
        private set
    var departureTime: Long = timeOfDay(18, 0)
        private set

    /** An inactive day is greyed out and is not part of the schedule. */
    var isActive: Boolean = true
        set(value) {
            field = value
            findViewById<View>(ViewIdResources.custom_schedule_day__arrival_layout).alpha = if (value) 1f else 0.3f
            findViewById<View>(ViewIdResources.custom_schedule_day__departure_layout).alpha = if (value) 1f else 0.3f
            findViewById<TextView>(ViewIdResources.custom_schedule_day__day_name).isSelected = value
        }

    private var messageCallback: MessageCallback? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.custom_schedule_day, this)
        findViewById<View>(ViewIdResources.custom_schedule_day__arrival_layout).setOnClickListener {
            if (isActive) pickTime(arrivalTime) { setArrivalTime(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) }
        }
        findViewById<View>(ViewIdResources.custom_schedule_day__departure_layout).setOnClickListener {
            if (isActive) pickTime(departureTime) { setDepartureTime(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) }
        }
        showTimes()
        // A day of a custom week written in a layout names its day through these attributes.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ScheduleDayCustomView)
        val layoutDayNumber = attributes.getInt(R.styleable.ScheduleDayCustomView_scheduleDayNumber, 0)
        if (layoutDayNumber > 0) {
            setupDay(layoutDayNumber, attributes.getString(R.styleable.ScheduleDayCustomView_scheduleDayName) ?: "", true)
            isActive = attributes.getBoolean(R.styleable.ScheduleDayCustomView_scheduleDayActive, true)
        }
        attributes.recycle()
    }

    constructor(context: Context, dayNumber: Int, dayName: String, isCustomDay: Boolean) : this(context) {
        setupDay(dayNumber, dayName, isCustomDay)
    }

    private fun setupDay(dayNumber: Int, dayName: String, isCustomDay: Boolean) {
        this.dayNumber = dayNumber
        val dayNameView = findViewById<TextView>(ViewIdResources.custom_schedule_day__day_name)
        dayNameView.text = dayName
        dayNameView.visibility = View.VISIBLE
        if (isCustomDay) {
            dayNameView.setOnClickListener { isActive = !isActive }
        }
    }

    fun setScheduleDayCustomViewMessageCallback(callback: MessageCallback) {
        messageCallback = callback
    }

    fun setArrivalTime(hour: Int, minute: Int) {
        arrivalTime = timeOfDay(hour, minute)
        checkTimes()
        showTimes()
    }

    fun setDepartureTime(hour: Int, minute: Int) {
        departureTime = timeOfDay(hour, minute)
        checkTimes()
        showTimes()
    }

    private fun checkTimes() {
        if (departureTime <= arrivalTime) {
            messageCallback?.showInfoMessage(R.string.departure_time__error)
        }
    }

    private fun showTimes() {
        findViewById<TextView>(ViewIdResources.custom_schedule_day__arrival_time).text = formatTime(arrivalTime)
        findViewById<TextView>(ViewIdResources.custom_schedule_day__departure_time).text = formatTime(departureTime)
    }

    private fun pickTime(current: Long, onPicked: (Calendar) -> Unit) {
        val calendar = Calendar.getInstance().apply { timeInMillis = current }
        TimePickerDialog(context, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            onPicked(calendar)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    private fun formatTime(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    }

    private fun timeOfDay(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
