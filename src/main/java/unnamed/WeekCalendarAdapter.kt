/*
 * Feeds a RecyclerView with one row per calendar day, starting with a 31-day window around today
 * and growing by ten days at either end on request. Every list that is built or extended passes
 * through the ChildFilter's filterChildren before use. Each bound row asks the DateWatcher for its
 * selection state and lists the children scheduled that day, narrowed by a child-referent uid or a
 * parent uid depending on which setter ran last. Row clicks go to the DateClickListener and then
 * rebind all rows. setDayDecorator must be called before any row is bound.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.CustomChildGooglePlanning
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

internal class WeekCalendarAdapter(private val context: Context, private val resProvider: ResourceProvider, childPlanningInterface: ChildFilter) : RecyclerView.Adapter<WeekCalendarAdapter.DayViewHolder>(), CalendarDayClickListener {

    /**
     * True after setChildFilter and false after setParentFilter; it selects which uid, and which
     * field, bindViews matches.
     */
    var isChildFilter: Boolean = false

    var recyclerView: RecyclerView? = null
    private var dayDecorator: DateWatcher? = null
    private var selectionListener: DateClickListener? = null
    var days : MutableList<CalendarDay> =  mutableListOf()
    /**
     * An empty uid in either field means no narrowing: every child with a non-empty schedule is
     * shown.
     */
    var childUid = ""
    var parentUid = ""

    val childPlanningInterface = childPlanningInterface

    init {
        initDays()
    }

    // Adds 10 days after the last loaded day, or before the first one
    fun loadMoreDays(forward: Boolean) {
        // The edge index is the last day when extending forward and the first day when extending
        // backward; on an empty list, days[pos] throws.
        val pos = if (forward) days.size - 1 else 0

        val d = days[pos]

        val localDays = mutableListOf<CalendarDay>()

        (1..10).forEach {
            // The calendar is rebuilt from the edge day on each pass, so offset it is measured
            // from that day and does not add up. For example, going backward from June 5 gives
            // June 4, June 3, and so on down to May 26.
            val mCal = GregorianCalendar(d.year,d.month,d.calendar[Calendar.DATE])
            if (forward) mCal.add(Calendar.DATE,it) else mCal.add(Calendar.DATE, (it * -1))
            val mDay = CalendarDay(mCal[Calendar.YEAR], mCal[Calendar.MONTH], mCal[Calendar.DATE])
            localDays.add(mDay)
        }

        // Backward days are generated newest first; reversing keeps the list ascending, May 26 to
        // June 4 in the example.
        if (!forward) localDays.reverse()

        val localFilteredDays = childPlanningInterface.filterChildren(localDays)

        // The filter may drop days, so the insertion and the notified range both use the filtered
        // size; forward inserts at the end, backward at index 0.
        days.addAll(if (forward) pos + 1 else pos, localFilteredDays)
        notifyItemRangeInserted(if (forward) pos + 1 else pos, localFilteredDays.size)
    }

    fun scrollToToday() {
        val calendar = GregorianCalendar.getInstance()

        // The result is -1 when today is not loaded or was filtered out, and then no scroll
        // happens; recyclerView is set only once the adapter is attached.
        val todayPosition = this.days.indexOfFirst {
            calendar.time.isSameDayAs(it.calendar.time)
        }

        if (todayPosition > -1) {
            recyclerView?.scrollToPosition(todayPosition)
        }

    }


    // Loads today with the 15 days before and the 15 days after it
    private fun initDays() {
        val cal = Calendar.getInstance()

        val listInit = mutableListOf<CalendarDay>()
        (0..15).forEach {
            // Offsets 0 to 15 going back include today, so for June 20 this yields June 20 down to
            // June 5.
            val mCal = GregorianCalendar(cal[Calendar.YEAR],cal[Calendar.MONTH],cal[Calendar.DATE])
            mCal.add(Calendar.DATE,it * -1)
            val mDay = CalendarDay(mCal[Calendar.YEAR], mCal[Calendar.MONTH], mCal[Calendar.DATE])
            listInit.add(mDay)
        }
        // The list is reversed to ascending order before the 15 following days are appended,
        // giving June 5 to July 5, 31 entries before filtering.
        listInit.reverse()
        days.addAll(listInit)
        (1..15).forEach {
            val mCal = GregorianCalendar(cal[Calendar.YEAR],cal[Calendar.MONTH],cal[Calendar.DATE])
            mCal.add(Calendar.DATE,it)
            val mDay = CalendarDay(mCal[Calendar.YEAR], mCal[Calendar.MONTH], mCal[Calendar.DATE])
            days.add(mDay)
        }
        // Replaces the list with the filter's result instead of filtering in place.
        days = childPlanningInterface.filterChildren(days)
    }



    override fun onBindViewHolder(holder: DayViewHolder, i: Int) {
        val day = days[i]
        // Throws if setDayDecorator was never called; the selection state is recomputed on every
        // bind.
        day.selectionState = dayDecorator!!.checkDate(day.year, day.month, day.calendar[Calendar.DATE], holder)
        holder.bind(day)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DayViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.verticalweekcalendar_day, parent, false)
        return DayViewHolder(view, resProvider, this)
    }

    fun setParentFilter(uid: String) {
        this.parentUid = uid
        isChildFilter = false
        notifyDataSetChanged()

    }

    fun setDayDecorator(decorator: DateWatcher) {
        this.dayDecorator = decorator
    }

    fun setChildFilter(uid: String) {
        this.childUid = uid
        isChildFilter = true
        notifyDataSetChanged()
    }

    fun setSelectionListener(listener: DateClickListener) {
        this.selectionListener = listener
    }

    override fun onCalendarDayClick(year: Int, month: Int, day: Int) {
        selectionListener?.onDateClick(year, month, day)
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class DayViewHolder internal constructor(itemView: View,
                                 resProvider: ResourceProvider, private val clickCallback: CalendarDayClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var container : LinearLayout = itemView.findViewById(R.id.container)
        private var dayOfWeekText : TextView = itemView.findViewById(R.id.dayOfWeekText)
        private var dayOfMonthText : TextView = itemView.findViewById(R.id.dayOfMonthText)
        private var monthText : TextView = itemView.findViewById(R.id.MonthText)
        private var childContainer : LinearLayout = itemView.findViewById(R.id.child_container)
        private var dayMessage : TextView = itemView.findViewById(R.id.day_message)

        var day : CalendarDay? = null

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(day: CalendarDay) {
            this.day = day
            container.invalidate()
            bindViews(day)
        }



        private fun bindViews(day: CalendarDay) {
            // Capitalizes only the first character of the short day name, using the default
            // locale.
            dayOfWeekText.text = getSmallDay(day.calendar.time).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            dayOfMonthText.text = day.calendar[Calendar.DATE].toString()
            monthText.text = getSmallMonthName(day.calendar.time).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            childContainer.removeAllViews()



            if (isChildFilter) {
                // Child mode matches each entry's referentUid against childUid.
                val dayChildren = if (childUid.isEmpty()) day.days.filter { !it.scheduleList.isNullOrEmpty() } else  day.days.filter { !it.scheduleList.isNullOrEmpty() && it.referentUid == childUid}
                val childrenCount = dayChildren.size

                dayMessage.text = context.resources.getQuantityString(R.plurals.planning_filer_referent, childrenCount, childrenCount)

                dayChildren.forEach {
                    childContainer.addView(CustomChildGooglePlanning(context,it))
                }


            } else {



                // Parent mode matches identifier instead of referentUid.
                val dayChildren = if (parentUid.isEmpty()) day.days.filter { !it.scheduleList.isNullOrEmpty() } else  day.days.filter { !it.scheduleList.isNullOrEmpty() && it.identifier == parentUid }

                // With a selected parent the message only tells whether a child is expected
                if (parentUid.isEmpty()) {
                    val childrenCount = dayChildren.size
                    dayMessage.text = context.resources.getQuantityString(R.plurals.planning_filer_referent, childrenCount, childrenCount)
                } else if (dayChildren.isNotEmpty()) {
                    dayMessage.setText(R.string.child_expected)
                } else {
                    dayMessage.setText(R.string.child_not_expected)
                }

                dayChildren.forEach {
                    childContainer.addView(CustomChildGooglePlanning(context,it))
                }
            }
        }



        override fun onClick(view: View) {
            // day is set by bind, so a click on a row that was never bound would throw.
            clickCallback.onCalendarDayClick(day!!.year, day!!.month, day!!.calendar[Calendar.DATE])
            // Rebinds all rows so each one asks the decorator again for its selection state after
            // the click.
            notifyDataSetChanged()
        }
    }
}
