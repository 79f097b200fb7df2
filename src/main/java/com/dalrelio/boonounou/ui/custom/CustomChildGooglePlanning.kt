package com.dalrelio.boonounou.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrelio.boonounou.R
import unnamed.PlanningFragment

/**
 * One child expected on a day of the vertical agenda: a bar in the child's colour, the child's name,
 * the referent assistant when there is one, and one line per time slot of the day (night slots and
 * free schedules are said so).
 */
@SuppressLint("ViewConstructor")
class CustomChildGooglePlanning(context: Context, model: PlanningFragment.ChildGooGleAgendaModel) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val color = ContextCompat.getColor(context, model.color)

        addView(TextView(context).apply { setBackgroundColor(color) }, LayoutParams(padding, LayoutParams.MATCH_PARENT))

        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(2 * padding, 0, 0, 0)
        }
        texts.addView(TextView(context).apply {
            text = model.childName
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(color)
        })
        if (model.referent.isNotEmpty()) {
            texts.addView(TextView(context).apply { text = model.referent })
        }
        model.scheduleList.forEach { slot ->
            texts.addView(TextView(context).apply {
                gravity = Gravity.START
                text = when {
                    slot.isFreeSchedule -> context.getString(R.string.planning_free_schedule)
                    slot.isNightSchedule -> context.getString(R.string.schedule_night, slot.startTime, slot.endTime)
                    else -> context.getString(R.string.planning_schedule_range, slot.startTime, slot.endTime)
                }
            })
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
