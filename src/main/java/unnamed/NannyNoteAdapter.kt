/*
 * Feeds days of confidential notes to a RecyclerView. Each row is a NannyNoteCustomView built in
 * code rather than inflated. updateNotes replaces the whole list and rebinds every row, and
 * onBindViewHolder hands the day's date, its notes and the shared click listener to the view. The
 * adapter keeps its own copy, so changes to the caller's list appear only after another
 * updateNotes.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import com.dalrelio.boonounou.ui.custom.NannyNoteCustomView
import java.util.Date

/**
 * The confidential notebook, one row per day (NoteDay) in the order given.
 */
class NannyNoteAdapter(
    private val context: Context,
    private val listener: NannyNoteCustomView.OnNoteClickListener
) : RecyclerView.Adapter<NannyNoteAdapter.NoteDayViewHolder>() {

    /** The notes of one day; date has no time part. */
    class NoteDay(val date: Date, val notes: List<NannyConfidentialNote>)

    private val days = arrayListOf<NoteDay>()

    fun updateNotes(newDays: List<NoteDay>) {
        days.clear()
        days.addAll(newDays)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteDayViewHolder {
        val view = NannyNoteCustomView(context).apply {
            // A view built in code has no layout params, so they are set here. Full width and
            // content height let each day grow with its notes.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return NoteDayViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoteDayViewHolder, position: Int) {
        val day = days[position]
        // Called on every rebind, so a recycled view is refilled with the day at this position.
        holder.view.bind(day.date, day.notes, listener)
    }

    override fun getItemCount(): Int = days.size

    class NoteDayViewHolder(val view: NannyNoteCustomView) : RecyclerView.ViewHolder(view)
}
