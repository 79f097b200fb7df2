package com.dalrelio.boonounou.ui.custom;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A text view that holds a time of day (on a date, today unless set) and shows it as HH:mm. A tap
 * opens a time picker; a time picked there is shown and reported to the OnNewDateSetCallback.
 */
public class TimeTextView extends AppCompatTextView {

    public interface OnNewDateSetCallback {
        void onNewDateSet(int index, Date oldDate, Date newDate);
    }

    private final Calendar calendar = Calendar.getInstance();
    private OnNewDateSetCallback onNewDateSetCallback;
    private int index;

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendar.set(Calendar.MILLISECOND, 0);
        showTime();
        setOnClickListener(v -> showPicker());
    }

    public void setOnNewDateSetCallback(OnNewDateSetCallback callback) {
        onNewDateSetCallback = callback;
    }

    /** The index reported with each new time (the row or slot this view stands for). */
    public void setIndex(int index) {
        this.index = index;
    }

    public void showPicker() {
        new TimePickerDialog(getContext(), (picker, hourOfDay, minute) -> {
            Date oldDate = getTimeAsDate();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            showTime();
            if (onNewDateSetCallback != null) {
                onNewDateSetCallback.onNewDateSet(index, oldDate, getTimeAsDate());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext())).show();
    }

    /** Takes date and time from the given date; null leaves the view as it is. */
    public void setTime(Date date) {
        if (date == null) return;
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        showTime();
    }

    public void setTime(int hourOfDay, int minute) {
        setTime(hourOfDay, minute, 0);
    }

    public void setTime(int hourOfDay, int minute, int second) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        showTime();
    }

    /** Sets the day the time belongs to (month from 0, as in Calendar). */
    public void setDateToWakeUpEvent(int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
    }

    public Date getTimeAsDate() {
        return calendar.getTime();
    }

    public Date getTimeAsDateWithoutSeconds() {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTime();
    }

    public Date getTimeWithoutSeconds() {
        return getTimeAsDateWithoutSeconds();
    }

    public long getTimeInLong() {
        return calendar.getTimeInMillis();
    }

    public long getTimeInLongWithoutSeconds() {
        return getTimeAsDateWithoutSeconds().getTime();
    }

    private void showTime() {
        setText(new SimpleDateFormat("HH:mm", Locale.FRANCE).format(calendar.getTime()));
    }
}
