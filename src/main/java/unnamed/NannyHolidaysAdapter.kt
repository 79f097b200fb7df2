/*
 * Lists nanny holidays in a RecyclerView and lets a removal be undone. setHolidays replaces the
 * whole list. removeHoliday takes one item out, keeps it and its index, tells the callback at once
 * and shows a snackbar. Pressing the snackbar action puts the item back at its old index. Any
 * other dismissal reports the removal as final through onHolidayDeleted.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.NannyHoliday

class NannyHolidaysAdapter(
        private val rootView: View,
        val context: Context,
        val callback: NannyHolidayListener) : RecyclerView.Adapter<NannyHolidaysAdapter.HolidayViewHolder>() {

    /**
     * The adapter owns this list; setHolidays copies entries into it and does not keep the
     * caller's list.
     */
    private val holidays: MutableList<NannyHoliday> = mutableListOf()
    /**
     * Together with removedIndex, this holds only the latest removal. A second removal before the
     * first snackbar closes overwrites both, so undo and onHolidayDeleted then act on the later
     * item.
     */
    private var selectedHoliday: NannyHoliday? = null
    private var removedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolidayViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.item_nanny_holidays, parent, false)
        return HolidayViewHolder(contactView)
    }

    /**
     * Uses a full notifyDataSetChanged because the new list can differ from the old one in any
     * way.
     */
    fun setHolidays(list: List<NannyHoliday>) {
        this.holidays.clear()
        this.holidays.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * position must be a valid index into holidays, or removeAt throws. The list changes before
     * notifyItemRemoved so the RecyclerView sees the new count.
     */
    fun removeHoliday(position: Int) {
        selectedHoliday = holidays[position]
        removedIndex = position
        holidays.removeAt(position)
        notifyItemRemoved(position)
        showUndoSnackbar()
        // onHolidayRemoved fires right away, while onHolidayDeleted comes only when the snackbar
        // closes without undo.
        callback.onHolidayRemoved(selectedHoliday!!)
    }

    fun showUndoSnackbar() {

        val snankBar = Snackbar.make(
               rootView,
                "Vous pouvez toujours annuler cette action",
                Snackbar.LENGTH_LONG)

        // Undo restores the item and calls onDismiss. The dismissal that follows has
        // DISMISS_EVENT_ACTION, so onHolidayDeleted is skipped for it.
        snankBar.setAction("Annuler") {
           restoreHoliday()
            callback.onDismiss()
        }
        // Runs on every dismissal: timeout, swipe or a replacing snackbar report the removal; the
        // undo action does not.
        snankBar.addCallback(object : Snackbar.Callback(){
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(snackbar, event)
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    selectedHoliday?.let { callback.onHolidayDeleted(it) }
                }
            }
        })
        snankBar.show()
    }

    /**
     * Reinserts at the saved index. For example, removing position 2 of five rows and then undoing
     * puts the item back at 2, with the rows after it shifting down.
     */
    private fun restoreHoliday() {
        selectedHoliday?.let {
            holidays.add(removedIndex, it)
            notifyItemInserted(removedIndex)
        }
    }

    override fun onBindViewHolder(holder: HolidayViewHolder, position: Int) {
        // The list is read by the adapter position, so rows match the current order after removals
        // and restores.
        holder.bind(holidays[position], position)
    }

    override fun getItemCount(): Int {
        return holidays.size
    }

    inner class HolidayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val startDayView: TextView = itemView.findViewById(R.id.starting_day)
        private val startMonthView: TextView = itemView.findViewById(R.id.starting_month)
        private val startYearView: TextView = itemView.findViewById(R.id.starting_year)
        private val endDayView: TextView = itemView.findViewById(R.id.ending_day)
        private val endMonthView: TextView = itemView.findViewById(R.id.ending_month)
        private val endYearView: TextView = itemView.findViewById(R.id.ending_year)

        private val editView: TextView = itemView.findViewById(R.id.edit_nanny_holidays)
        private val commentView: TextView = itemView.findViewById(R.id.comment)

        /**
         * begin and end must be non-null for the !! calls. The month uses getSmallMonthName. The
         * edit listener is reset on each bind, so a recycled row reports its current holiday.
         */
        fun bind(nannyHoliday: NannyHoliday, position: Int) {
            startDayView.text = nannyHoliday.begin!!.getDayNumber().toString()
            startMonthView.text = nannyHoliday.begin!!.getSmallMonthName()
            startYearView.text = nannyHoliday.begin!!.getYearForDate().toString()

            endDayView.text = nannyHoliday.end!!.getDayNumber().toString()
            endMonthView.text = nannyHoliday.end!!.getSmallMonthName()
            endYearView.text = nannyHoliday.end!!.getYearForDate().toString()

            editView.setOnClickListener {
                callback.onHolidaySelected(nannyHoliday)
            }

            // The text is cleared as well as hidden, so a recycled row never carries over an
            // earlier holiday's comment.
            if (nannyHoliday.comment.isNullOrEmpty()) {
                commentView.visibility = View.GONE
                commentView.text = ""
            } else {
                commentView.visibility = View.VISIBLE
                commentView.text = nannyHoliday.comment
            }
        }
    }

}
