// Stand-in for the month/year picker com.whiteelephant.monthpicker.MonthPickerDialog
// (com.github.dewinjm:monthyear-picker), which no registry here serves. Only the members the app
// calls: a dialog with a month and a year wheel, built by MonthPickerDialog.Builder; OK reports
// the chosen month (zero-based, as Calendar.MONTH) and year to the OnDateSetListener.
package com.whiteelephant.monthpicker

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols

class MonthPickerDialog private constructor(context: Context) : AlertDialog(context) {

    interface OnDateSetListener {
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    class Builder(
        private val context: Context,
        private val listener: OnDateSetListener,
        private var activatedYear: Int,
        private var activatedMonth: Int
    ) {
        private var minYear = 1900
        private var maxYear = activatedYear
        private var title: String? = null

        fun setActivatedMonth(month: Int): Builder = apply { activatedMonth = month }

        fun setActivatedYear(year: Int): Builder = apply { activatedYear = year }

        fun setMinYear(year: Int): Builder = apply { minYear = year }

        fun setMaxYear(year: Int): Builder = apply { maxYear = year }

        fun setTitle(text: String?): Builder = apply { title = text }

        fun build(): MonthPickerDialog {
            val monthPicker = NumberPicker(context).apply {
                minValue = 0
                maxValue = 11
                displayedValues = DateFormatSymbols.getInstance().months.copyOf(12)
                value = activatedMonth.coerceIn(0, 11)
            }
            val yearPicker = NumberPicker(context).apply {
                minValue = minYear
                maxValue = maxOf(minYear, maxYear)
                value = activatedYear.coerceIn(minValue, maxValue)
            }
            val wheels = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(monthPicker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(yearPicker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            return MonthPickerDialog(context).apply {
                title?.let { setTitle(it) }
                setView(wheels)
                setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
                    listener.onDateSet(monthPicker.value, yearPicker.value)
                }
                setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            }
        }
    }
}
