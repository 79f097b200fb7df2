package com.dalrelio.boonounou.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import unnamed.getDateAsString

/**
 * One day of the confidential notebook: the day as a header, then each note of that day (the
 * child, the MAM assistant when there is one, the text). Tapping a note hands it to the listener.
 */
class NannyNoteCustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnNoteClickListener {
        fun onNoteClick(nannyConfidentialNote: NannyConfidentialNote)
    }

    private val padding = (12 * resources.displayMetrics.density).toInt()

    init {
        orientation = VERTICAL
        setPadding(padding, padding, padding, padding)
    }

    fun bind(day: java.util.Date, notes: List<NannyConfidentialNote>, listener: OnNoteClickListener) {
        removeAllViews()
        addView(TextView(context).apply {
            text = day.getDateAsString().replaceFirstChar { it.uppercase() }
            setTypeface(typeface, Typeface.BOLD)
        })
        for (note in notes) {
            val who = listOfNotNull(
                listOfNotNull(note.childFirstname, note.childName).joinToString(" ").ifBlank { null },
                listOfNotNull(note.mamAssistantFirstName, note.mamAssistantName).joinToString(" ").ifBlank { null }
            ).joinToString(" · ")
            addView(TextView(context).apply {
                text = if (who.isEmpty()) note.comment else "$who\n${note.comment}"
                setPadding(0, padding / 2, 0, padding / 2)
                setOnClickListener { listener.onNoteClick(note) }
            })
        }
    }
}
