/*
 * Shows a planning screen with two interchangeable calendars: a WeekView time grid drawn from the
 * `events` list, and a VerticalWeekCalendar agenda that can be filtered by child or by assistant.
 * onViewCreated binds every view and sets up the grid from the stored visible-day count. It then
 * builds the filter spinners, which differ by whether the current user has isMam == 1 with
 * assistants, wires the listeners and asks the presenter to refresh. The presenter pushes grid
 * data back through showChildren, and the month loader hands the grid that same `events` list.
 * selectedMamIndex is shared by both spinners and the three filter tabs, and each tab change
 * resets it to 0.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import dagger.android.support.AndroidSupportInjection

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alamkanak.weekview.DateTimeInterpreter
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.WeekView
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.ui.custom.vericalcalendar.VerticalWeekCalendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as the view for the injected presenter and implements the MigrationView, PresenceCallback
 * and ChildFilter callbacks; most of its real work happens in onViewCreated.
 */
class PlanningFragment : BasePermissionFragment(), MigrationView, PresenceCallback, ChildFilter {

    companion object {

        fun newInstance(): PlanningFragment {
            return PlanningFragment()
        }

    }

    /**
     * All four injected fields are filled by AndroidSupportInjection in onAttach, so reading them
     * before attach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TimeLineView

    @Inject
    lateinit var viewModelFactory: NotificationFactory

    @Inject
    lateinit var dataStore: ClickListenerFactory

    @Inject
    lateinit var booNounouPreferences: BooNounouPreferences

    /**
     * Assigned in onViewCreated; setupDateTimeInterpreter, the menu handlers and the presence
     * callbacks all depend on it being set first.
     */
    lateinit var weekView: WeekView<EventData>

    lateinit var normalCalendar: LinearLayout

    lateinit var verticalWeekCalendar: VerticalWeekCalendar

    // Filtre pour vertical calendar

    lateinit var mamFilterLayout: LinearLayout

    /**
     * Spinner position last acted on, where 0 is the synthetic "all" or "no referent" entry; both
     * spinner listeners skip a position equal to it, so reselecting the same item never re-applies
     * a filter.
     */
    var selectedMamIndex: Int = 0

    lateinit var mamSpinner: Spinner

    lateinit var noFilterMam: TextView

    lateinit var childFilterMam: TextView

    lateinit var referentFilterMam: TextView

    lateinit var nannyFilterLayout: LinearLayout

    lateinit var vertcalAgendaLayout: LinearLayout

    lateinit var nannySpinner: Spinner

    lateinit var filtreLine: View

    /**
     * Mutated in place by showChildren and onPresenceUpdated, each followed by
     * weekView.notifyDataSetChanged(); onMonthChange returns this field to the grid.
     */
    var events: MutableList<EventData> = ArrayList()

    /**
     * Replaced by a midnight GregorianCalendar when a day is clicked in the vertical agenda, and
     * compared against each day in checkDate.
     */
    var selectedDate: Calendar = GregorianCalendar.getInstance()

    /**
     * Index 0 is always a synthetic "no referent" entry, so spinner position p maps directly to
     * mamAssistants[p].
     */
    var mamAssistants: ArrayList<MamAssmat> = ArrayList()

    /**
     * Index 0 is always a synthetic "all children" Child, so spinner position p maps directly to
     * children[p].
     */
    var children: ArrayList<Child> = ArrayList()

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the injected fields already exist when the
        // framework continues the attach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Needs weekView to be assigned and the fragment to be attached, because the interpreter's
     * initializer reads context!!.
     */
    private fun setupDateTimeInterpreter() {
        weekView.setDateTimeInterpreter(object : DateTimeInterpreter{
            // Built once, when the interpreter is set up, so the device's 24-hour setting is read
            // on each onViewCreated and not on every label.
            private val sdfTime = createTimeFormat(context!!)
            // Reused across interpretTime calls; only the hour and minute are set, because the
            // time pattern ignores the date part.
            private val calendar: Calendar = Calendar.getInstance()

            // Picks the pattern on every call from the current visible-day count, so switching
            // between 1 and 3 days through the menu changes the headers. On any exception it
            // returns an empty label.
            override fun interpretDate(date: Calendar): String {
                return try {
                    val dateFormat = getDateFormat()
                    dateFormat.format(date.time).uppercase()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

            // With hour 14, this gives "14:00" under a 24-hour setting, or "02 PM" in an English
            // locale otherwise.
            override fun interpretTime(hour: Int): String {
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, 0)
                try {
                    return sdfTime.format(calendar.time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return ""
            }

            // Exactly 3 visible days gets the short "EEE dd/M" pattern; any other count, including
            // 1, gets the full weekday, day, month and year.
            fun getDateFormat(): SimpleDateFormat {
                return if(weekView.numberOfVisibleDays == 3){
                    SimpleDateFormat("EEE dd/M", Locale.getDefault())
                }
                else{
                    SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())
                }
            }

            fun createTimeFormat(context: Context): SimpleDateFormat {
                return if (DateFormat.is24HourFormat(context))
                    SimpleDateFormat(
                        "HH:mm",
                        Locale.getDefault()
                    ) else SimpleDateFormat("hh a", Locale.getDefault())
            }

        })
    }


    /**
     * Shown when a presence update is for a free child; the dialog is not cancelable, so only the
     * OK button dismisses it.
     */
    private fun showFreeChildDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_planning_free_child, null)
        val confirmButton: Button = view.findViewById(R.id.okButton)
        val builder2: MaterialDialog.Builder = MaterialDialog.Builder(requireContext())
        builder2.cancelable(false)
        builder2.customView(view, false)
        val dialog: MaterialDialog = builder2.build()
        confirmButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }



    /**
     * Called only because onCreateView enables the options menu with setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.planning_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_planning, container, false)
    }

    override fun onResume() {
        super.onResume()
        presenter.showLoading()
    }

    /**
     * ChildFilter callback; the filtering is done entirely by presenter.filterItems, and its
     * result is returned unchanged.
     */
    override fun filterChildren(calendarDayList: MutableList<CalendarDay>): MutableList<CalendarDay> {
        return presenter.filterItems(calendarDayList)
    }

    /**
     * The day and three-day items also store the count in preferences, which onViewCreated reads
     * back as the starting count. The agenda item only swaps which layout is visible. Whatever the
     * base class returns is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.planning_menu_day -> {
                weekView.numberOfVisibleDays = 1
                booNounouPreferences.planningVisibleDay = 1
                normalCalendar.visibility = View.VISIBLE
                vertcalAgendaLayout.visibility = View.GONE
            }
            R.id.planning_menu_three_day -> {
                weekView.numberOfVisibleDays = 3
                booNounouPreferences.planningVisibleDay = 3
                normalCalendar.visibility = View.VISIBLE
                vertcalAgendaLayout.visibility = View.GONE
            }
            R.id.planning_menu_agenda -> {
                normalCalendar.visibility = View.GONE
                vertcalAgendaLayout.visibility = View.VISIBLE
            }
            R.id.planning_menu_today -> {
                // "Today" acts on whichever calendar is showing, judged by normalCalendar's
                // visibility: the grid jumps to today and scrolls to the current hour, otherwise
                // the agenda scrolls to the current date.
                if(normalCalendar.visibility == View.VISIBLE){
                    weekView.goToToday()
                    weekView.goToCurrentTime()
                }
                else{
                    verticalWeekCalendar.scrollToCurrentDate()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onMigrationEnded() {
        Toast.makeText(context, getString(R.string.child_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Builds a fresh adapter on every call with this fragment as its listener; requireView()
     * throws if it is called while no view exists.
     */
    override fun showAllChildren(childChipModel: MutableList<ChildChipModel>) {
        val chipAdapter = ChildChipAdapter(requireContext(), this)
        chipAdapter.setChildren(childChipModel)
        requireView().findViewById<RecyclerView>(ViewIdResources.child_chip_recycle_list).adapter = chipAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.hideLoading()
    }

    /**
     * Order matters: views are bound and weekView is configured before setupDateTimeInterpreter,
     * the filter branch runs before the month listener and presenter.refresh(), and
     * verticalWeekCalendar is built last, before the tab listeners that use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.presence_management__title)
        presenter.hideLoading2()

        normalCalendar = view.findViewById(R.id.normal_agenda)
        mamFilterLayout = view.findViewById(R.id.mam_filter)
        vertcalAgendaLayout = view.findViewById(R.id.vertcal_agendlayout)
        mamSpinner = view.findViewById(R.id.mam_spinner)
        noFilterMam = view.findViewById(R.id.no_filter_mam)
        childFilterMam = view.findViewById(R.id.child_filter_mam)
        referentFilterMam = view.findViewById(R.id.referent_filter)
        nannyFilterLayout = view.findViewById(R.id.nanny_filter)
        nannySpinner = view.findViewById(R.id.nanny_spinner)
        filtreLine = view.findViewById(R.id.filtre_line)

        val startDateCalendar: Calendar = Calendar.getInstance()
        startDateCalendar.set(Calendar.MINUTE, 0)
        startDateCalendar.set(Calendar.SECOND, 0)
        startDateCalendar.set(Calendar.MILLISECOND, 0)

        weekView = view.findViewById<WeekView<EventData>>(R.id.weekView)
        // Restores the day count last chosen from the options menu.
        weekView.numberOfVisibleDays = booNounouPreferences.planningVisibleDay
        weekView.isShowNowLine = true
        weekView.hourHeight = 120

        setupDateTimeInterpreter()

        // The filter tabs start on "no filter", so the tab click handlers treat a click on that
        // tab as a no-op at first.
        noFilterMam.isSelected = true
        referentFilterMam.isSelected = false
        childFilterMam.isSelected = false


        val currentUser = BooNounouApplication.getCurrentUser()
        val currentMamAssistants = currentUser?.mamAssistants
        // The assistant filter UI is used only when a user exists, has isMam == 1 and has at least
        // one assistant; any other case, including no current user, takes the nanny branch.
        if (currentUser != null && currentUser.isMam == 1 && !currentMamAssistants.isNullOrEmpty()) {

            mamFilterLayout.visibility = View.VISIBLE
            nannyFilterLayout.visibility = View.GONE

            mamAssistants = ArrayList()
            // The placeholder has empty fields, so position 0 is never turned into an assistant
            // id; the listener clears the filter with "" instead.
            mamAssistants.add(MamAssmat("", getString(R.string.no_referent_filter), "", "", ""))
            if(!currentUser.mamAssistants.isNullOrEmpty()){
                mamAssistants.addAll(ArrayList(currentUser.mamAssistants!!))
            }

            children = ArrayList()
            val genericChildModel = Child()
            genericChildModel.childFirstname = getString(R.string.all_children)
            children.add(genericChildModel)
            if (!currentUser.childList.isNullOrEmpty()) {
                children.addAll(currentUser.childList)
            }

            // Which list is indexed depends on the active tab. With the referent tab, for example,
            // position 2 calls setAssistantFilter(mamAssistants[2].id), the second real assistant.
            // With any other tab, the same position calls
            // setChildFilter(children[2].childIdentifier). The tab click handlers put a matching
            // adapter on this spinner.
            mamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view1: View?,
                    position: Int,
                    id: Long
                ) {
                    if(referentFilterMam.isSelected){
                        if (selectedMamIndex != position) {
                            selectedMamIndex = position
                            if(selectedMamIndex == 0){
                                verticalWeekCalendar.setAssistantFilter("")
                            }
                            else{
                                verticalWeekCalendar.setAssistantFilter(mamAssistants[position].id)
                            }
                        }
                    }
                    else {
                        if (selectedMamIndex != position) {
                            selectedMamIndex = position
                            if(selectedMamIndex == 0){
                                verticalWeekCalendar.setChildFilter("")
                            }
                            else{
                                verticalWeekCalendar.setChildFilter(children[position].childIdentifier)
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        } else {
            mamFilterLayout.visibility = View.GONE
            nannyFilterLayout.visibility = View.VISIBLE

            children = ArrayList()
            val genericChildModel = Child()
            genericChildModel.childFirstname = getString(R.string.all_children)
            children.add(genericChildModel)
            if (!currentUser?.childList.isNullOrEmpty()) {
                children.addAll(currentUser!!.childList)
            }


            // In the nanny branch the spinner gets a single adapter and only ever lists children.
            val adapter = ChildNameAdapter(requireContext(), android.R.layout.simple_spinner_item)
            nannySpinner.adapter = adapter
            adapter.setChildren(children)

            nannySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view1: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner's initial selection of position 0 equals selectedMamIndex's
                    // default of 0, so it triggers no filter call.
                    if (selectedMamIndex != position) {
                        selectedMamIndex = position
                        if (selectedMamIndex == 0) {
                            verticalWeekCalendar.setChildFilter("")

                        } else {
                            verticalWeekCalendar.setChildFilter(children[position].childIdentifier)

                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        }

        // Asks the presenter for the visible range, then returns whatever `events` holds at that
        // moment. The list is refilled by showChildren, which then redraws the grid.
        weekView.setMonthChangeListener(object : MonthLoader.MonthChangeListener<EventData> {
            override fun onMonthChange(
                startDate: Calendar,
                endDate: Calendar
            ): MutableList<EventData> {
                presenter.showDateRange(startDate, endDate, context!!)
                return events
            }
        })

        weekView.goToCurrentTime()

        view.findViewById<RecyclerView>(ViewIdResources.child_chip_recycle_list).setHasFixedSize(true)

        presenter.refresh()

        // The calendar is built into R.id.vertical_calendar with this fragment as listener. The
        // cast throws ClassCastException unless the host activity is an AppCompatActivity.
        val calendarBuilder: VerticalWeekCalendar.Builder = VerticalWeekCalendar.Builder()
        calendarBuilder.setViewId(R.id.vertical_calendar)
        calendarBuilder.setListeners(this)

        verticalWeekCalendar = calendarBuilder.build(requireActivity() as AppCompatActivity)
        // Returns 1 only when the day compares equal to selectedDate, and 0 for every other day;
        // compareTo compares the full instant, not just the date.
        verticalWeekCalendar.setDateWatcher(object : DateWatcher {
            override fun checkDate(
                year: Int,
                month: Int,
                day: Int,
                holder: WeekCalendarAdapter.DayViewHolder
            ): Int {
                return if (selectedDate.compareTo(GregorianCalendar(year, month, day)) == 0) 1 else 0
            }
        })

        // Only records the clicked day as a midnight calendar, which checkDate then compares
        // against.
        verticalWeekCalendar.setOnDateClickListener(object : DateClickListener {
            override fun onDateClick(year: Int, month: Int, day: Int) {
                val calendar: Calendar = GregorianCalendar(year, month, day)
                if (selectedDate.compareTo(calendar) != 0) {
                    selectedDate = calendar
                }
            }
        })

        // Ignored when this tab is already selected. Otherwise it resets the index to 0 and gives
        // the now-hidden spinner the children adapter, so the child list is in place when the
        // child tab is shown.
        noFilterMam.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if(!noFilterMam.isSelected){
                    verticalWeekCalendar.setAssistantFilter("")
                    selectedMamIndex = 0
                    childFilterMam.isSelected = false
                    referentFilterMam.isSelected = false
                    noFilterMam.isSelected = true

                    val adapter = ChildNameAdapter(requireContext(), android.R.layout.simple_spinner_item)
                    mamSpinner.adapter = adapter
                    adapter.setChildren(children)

                    mamSpinner.visibility = View.INVISIBLE
                    filtreLine.visibility = View.INVISIBLE
                }
            }
        })

        // The new adapter leaves the spinner at position 0, which matches the reset index, so no
        // extra filter call follows.
        childFilterMam.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if(!childFilterMam.isSelected){
                    verticalWeekCalendar.setChildFilter("")
                    selectedMamIndex = 0
                    childFilterMam.isSelected = true
                    referentFilterMam.isSelected = false
                    noFilterMam.isSelected = false
                    mamSpinner.visibility = View.VISIBLE
                    filtreLine.visibility = View.VISIBLE

                    val adapter = ChildNameAdapter(requireContext(), android.R.layout.simple_spinner_item)
                    mamSpinner.adapter = adapter
                    adapter.setChildren(children)
                }
            }
        })

        // Swaps the spinner to an assistant list backed by mamAssistants, which is what the MAM
        // listener indexes while this tab is selected.
        referentFilterMam.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if(!referentFilterMam.isSelected){
                    verticalWeekCalendar.setAssistantFilter("")
                    selectedMamIndex = 0
                    childFilterMam.isSelected = false
                    referentFilterMam.isSelected = true
                    noFilterMam.isSelected = false
                    mamSpinner.visibility = View.VISIBLE
                    filtreLine.visibility = View.VISIBLE

                    val mamAdapter = NannyAdapter(requireContext(), android.R.layout.simple_spinner_item)
                    mamSpinner.adapter = mamAdapter
                    mamAdapter.setNannies(mamAssistants)
                }
            }
        })
    }

    /**
     * For a free child, only the dialog is shown. Otherwise the grid is emptied and redrawn before
     * presenter.showMessage is called, and identifier!! throws if the identifier is null.
     */
    override fun onPresenceUpdated(identifier: String?, present: Boolean, free: Boolean) {
        if (!free) {
            events.clear()
            weekView.notifyDataSetChanged()
            presenter.showMessage(identifier!!, present, requireContext())
        } else {
            showFreeChildDialog()
        }
    }

    /**
     * Replaces the list's contents rather than the list itself, then redraws so the grid reloads
     * from `events`.
     */
    override fun showChildren(weekViewList: MutableList<EventData>) {
        events.clear()
        events.addAll(weekViewList)
        weekView.notifyDataSetChanged()
    }

    /**
     * One schedule slot, with start and end times kept as strings plus night and free flags.
     */
    data class ChildGooGleAgendaScheduleModel(
        val startTime: String,
        val endTime: String,
        val isNightSchedule: Boolean,
        val isFreeSchedule: Boolean
    )

    /**
     * One child's agenda entry; each instance gets its own empty, mutable scheduleList unless one
     * is passed in.
     */
    data class ChildGooGleAgendaModel(
        val identifier: String,
        val childName: String,
        val color: Int,
        val referent: String,
        val referentUid: String,
        var scheduleList: ArrayList<ChildGooGleAgendaScheduleModel> = ArrayList()
    )

}
