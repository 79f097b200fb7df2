/*
 * Lets the user pick a planning period in one of three modes and hands the chosen bounds to the
 * hosting activity. The modes are a range on a horizontal range calendar, separate days on a
 * multi-select calendar, or an alternating schedule built from start and end dates, a periodicity
 * and a week/month type. Three toggle buttons each open one panel and record the mode in
 * selectionMode, while startDate, endDate, periodType and periodicityPosition are shared by the
 * date pickers, spinners and label updaters. When a PlanningViewModel argument is present,
 * onViewCreated copies it into that state and restoreSelection replays the matching button click.
 * applySelection is the exit point and dispatches on selectionMode to the method that calls the
 * activity callback.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.applikeysolutions.cosmocalendar.model.Day
import com.applikeysolutions.cosmocalendar.selection.MultipleSelectionManager
import com.applikeysolutions.cosmocalendar.selection.OnDaySelectedListener
import com.applikeysolutions.cosmocalendar.selection.RangeSelectionManager
import com.applikeysolutions.cosmocalendar.utils.SelectionType
import com.applikeysolutions.cosmocalendar.view.CalendarView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity
import unnamed.AlternateMode
import unnamed.AlternateSchedule
import unnamed.PlanningLabelType
import unnamed.PlanningViewModel
import unnamed.BasePermissionFragment
import unnamed.ViewIdResources.*
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Must be attached to a CreatePlanningActivity, since both onAttach and onViewCreated cast the
 * host to that type and any other host makes the cast throw.
 */
class PlanningPeriodFragment : BasePermissionFragment() {

    companion object {
        private const val PLANNING_ARG_KEY = "KEY_FOR_PLANNING_TO_MODIFY"
        fun newInstance() = PlanningPeriodFragment()
        /**
         * Passes the model as a parcelable argument, and its presence is what makes onViewCreated
         * restore a saved selection instead of starting empty.
         */
        fun newInstanceWithViewModel(planningViewModel: PlanningViewModel): PlanningPeriodFragment {
            val args = Bundle().apply {
                putParcelable(PLANNING_ARG_KEY, planningViewModel)
            }
            return PlanningPeriodFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Set in onAttach and used only by the apply methods, so those must not run before the
     * fragment is attached.
     */
    private lateinit var createPlanningCallback: CreatePlanningCallback
    /**
     * Range bounds shared by every mode; the alternate panel fills them from the date pickers and
     * the calendars fill them at apply time.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Stays null for a new planning, and non-null only when the fragment was created with
     * newInstanceWithViewModel.
     */
    var viewModel: PlanningViewModel? = null
        private set
    /**
     * Written by the three toggle buttons and read by applySelection and restoreSelection, with
     * NONE meaning no panel is open.
     */
    var selectionMode: PlanningLabelType = PlanningLabelType.NONE
    var periodType: AlternateMode = AlternateMode.WEEK
    /**
     * Converts between the zero-based periodicity spinner position and the stored number, for
     * example a stored number of 3 selects position 2.
     */
    private val positionOffset = 1
    /**
     * Set from outside the fragment; when true, onResume clears it and calls restoreSelection
     * exactly once.
     */
    var restorePending = false
    private var periodicityPosition = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        createPlanningCallback = context as CreatePlanningActivity
    }

    /**
     * Selecting a day here triggers the listener, which empties the range calendar so only one
     * calendar ever holds a selection when applySelection runs.
     */
    fun setupSpecificDayCalendar() = run {
        requireView().findViewById<CalendarView>(specific_day_calendar_view).also { view ->
            view.setCalendarOrientation(RecyclerView.HORIZONTAL)
            view.setSelectionType(SelectionType.MULTIPLE)
        }
            .apply {
                setSelectedDayBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
                setSelectedDayBackgroundEndColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
                setSelectedDayBackgroundStartColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
            }
            .setSelectionManager(
                MultipleSelectionManager(object : OnDaySelectedListener {
                    // Selecting here clears the other calendar's selection
                    override fun onDaySelected() {
                        requireView().findViewById<CalendarView>(custom_calendar_view).selectionManager.clearSelections()
                    }
                })
            )
    }

    /**
     * Installs a fresh RangeSelectionManager, so calling this again (as restoreSelection does)
     * starts from an empty selection.
     */
    fun setupCustomCalendar() = run {
        requireView().findViewById<CalendarView>(custom_calendar_view)
            .setCalendarOrientation(RecyclerView.HORIZONTAL)
        requireView().findViewById<CalendarView>(custom_calendar_view)
            .setSelectionType(SelectionType.RANGE)

        requireView().findViewById<CalendarView>(custom_calendar_view).also { view ->
            view.setSelectedDayBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
            view.setSelectedDayBackgroundEndColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
            view.setSelectedDayBackgroundStartColor(ContextCompat.getColor(requireContext(), R.color.primary_dark_color))
        }.setSelectionManager(
                RangeSelectionManager(object : OnDaySelectedListener {
                    // Selecting here clears the other calendar's selection
                    override fun onDaySelected() {
                        requireView().findViewById<CalendarView>(specific_day_calendar_view).selectionManager.clearSelections()
                    }
                })
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_planning_select_period, container, false)
    }

    /**
     * Each of the three buttons works as a toggle. A click on an open panel closes it and sets the
     * mode to NONE, while a click on a closed panel opens it, sets its mode and closes and
     * deactivates the other two.
     */
    fun setupSelectButtons() = run {
        requireView().findViewById<TextView>(select_custom).setOnClickListener {
            if (requireView().findViewById<CalendarView>(custom_calendar_view).isVisible) {
                selectionMode = PlanningLabelType.NONE
                requireView().findViewById<CalendarView>(custom_calendar_view).visibility = View.GONE
                requireView().findViewById<View>(custom_calendar_bottom_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(select_custom).isActivated = false
            } else {
                selectionMode = PlanningLabelType.CUSTOM
                requireView().findViewById<CalendarView>(custom_calendar_view).visibility = View.VISIBLE
                requireView().findViewById<View>(custom_calendar_bottom_view).visibility = View.GONE
                requireView().findViewById<TextView>(select_custom).isActivated = true
                requireView().findViewById<TextView>(select_specicic_day).isActivated = false
                requireView().findViewById<TextView>(select_alternate).isActivated = false
                requireView().findViewById<CalendarView>(specific_day_calendar_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(alternate_layout).visibility = View.GONE
                requireView().findViewById<View>(specific_day_bottom_view).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(select_specicic_day).setOnClickListener {
            if (requireView().findViewById<CalendarView>(specific_day_calendar_view).isVisible) {
                selectionMode = PlanningLabelType.NONE
                requireView().findViewById<CalendarView>(specific_day_calendar_view).visibility = View.GONE
                requireView().findViewById<View>(specific_day_bottom_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(select_specicic_day).isActivated = false
            } else {
                selectionMode = PlanningLabelType.SPECIFIC
                requireView().findViewById<CalendarView>(specific_day_calendar_view).visibility = View.VISIBLE
                requireView().findViewById<View>(specific_day_bottom_view).visibility = View.GONE
                requireView().findViewById<CalendarView>(custom_calendar_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(alternate_layout).visibility = View.GONE
                requireView().findViewById<View>(custom_calendar_bottom_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(select_custom).isActivated = false
                requireView().findViewById<TextView>(select_specicic_day).isActivated = true
                requireView().findViewById<TextView>(select_alternate).isActivated = false
            }
        }
        requireView().findViewById<TextView>(select_alternate).setOnClickListener {
            if (requireView().findViewById<LinearLayout>(alternate_layout).isVisible) {
                selectionMode = PlanningLabelType.NONE
                requireView().findViewById<LinearLayout>(alternate_layout).visibility = View.GONE
                requireView().findViewById<View>(alternate_bottom_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(select_alternate).isActivated = false
            } else {
                // With no saved model, opening the alternate panel always resets the period to
                // today through one month later, discarding any dates picked earlier.
                if (viewModel == null) {
                    startDate = Date()
                    updateStartDateViews()
                    setDefaultEndDate()
                }
                selectionMode = PlanningLabelType.ALTERNATE
                requireView().findViewById<LinearLayout>(alternate_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(alternate_bottom_view).visibility = View.GONE
                requireView().findViewById<CalendarView>(custom_calendar_view).visibility = View.GONE
                requireView().findViewById<CalendarView>(specific_day_calendar_view).visibility = View.GONE
                requireView().findViewById<View>(custom_calendar_bottom_view).visibility = View.VISIBLE
                requireView().findViewById<View>(specific_day_bottom_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(select_custom).isActivated = false
                requireView().findViewById<TextView>(select_specicic_day).isActivated = false
                requireView().findViewById<TextView>(select_alternate).isActivated = true
            }
        }
        // The picker opens on the current start date, seeding today and a default end first if
        // none exists yet.
        requireView().findViewById<LinearLayout>(alternate_starting_layout).setOnClickListener {
            if (startDate == null) {
                startDate = Date()
                setDefaultEndDate()
            }
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = startDate
            val datePicker = DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    calendar.set(year, month, day)
                    val date = calendar.time
                    // The start-after-end check applies only in WEEK mode, because in MONTH mode
                    // an accepted start recomputes the end to one month later.
                    if (date.after(endDate) && periodType == AlternateMode.WEEK) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.planning_period_start_error),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        startDate = date
                        updateStartDateViews()
                        if (periodType == AlternateMode.MONTH) {
                            setDefaultEndDate()
                        }
                    }
                } ,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            datePicker.show()
        }
        // Any end date earlier than startDate is rejected with a toast and leaves endDate
        // unchanged.
        requireView().findViewById<LinearLayout>(alternate_ending_layout).setOnClickListener {
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.time = endDate
            val datePicker: DatePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    calendar.set(year, month, day)
                    val date = calendar.time
                    if (date.before(startDate)) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.planning_period_end_error),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        endDate = date
                        updateEndDateViews()
                    }
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            datePicker.show()
        }
        // Position 0 means WEEK and every other position means MONTH. Both date labels are
        // refreshed on each selection, so startDate and endDate must already be non-null when this
        // fires, because the update methods dereference them with !!.
        requireView().findViewById<Spinner>(planning_alternate_periodicity_type).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    periodType = AlternateMode.WEEK
                } else {
                    periodType = AlternateMode.MONTH
                }
                updateStartDateViews()
                updateEndDateViews()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Sets endDate to startDate plus one calendar month, for example 15 March gives 15 April.
     * Calendar.add clamps to the last valid day, so 31 January gives 28 or 29 February.
     */
    fun setDefaultEndDate() {
        if (startDate == null) {
            startDate = Date()
        }
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar.add(Calendar.MONTH, 1)
        endDate = calendar.time
        updateEndDateViews()
    }

    /**
     * Deferred restore for callers that set restorePending before the view is back on screen.
     */
    override fun onResume() {
        super.onResume()
        if (restorePending) {
            restorePending = false
            restoreSelection()
        }
    }

    /**
     * In WEEK mode this shows the day label and colors both month labels black, and in MONTH mode
     * it colors both month labels with the primary color. Both branches then write the start day,
     * month and year, which requires startDate to be non-null.
     */
    private fun updateStartDateViews() = run {
        if (periodType == AlternateMode.WEEK) {
            requireView().findViewById<TextView>(planning_alternate_period_start_day).visibility = View.VISIBLE
            requireView().findViewById<TextView>(planning_alternate_period_start_month).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(planning_alternate_period_end_month).setTextColor(Color.BLACK)
        } else {
            requireView().findViewById<TextView>(planning_alternate_period_start_month).setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
            requireView().findViewById<TextView>(planning_alternate_period_end_month).setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
        }
        requireView().findViewById<TextView>(planning_alternate_period_start_day).text = startDate!!.getDayNumber().toString()
        requireView().findViewById<TextView>(planning_alternate_period_start_month).text = startDate!!.getMonthName()
        requireView().findViewById<TextView>(planning_alternate_period_start_year).text = startDate!!.getYearForDate().toString()
    }

    /**
     * Mirrors updateStartDateViews for the end labels, so the month label colors also follow
     * periodType here and endDate must be non-null.
     */
    private fun updateEndDateViews() = run {
        if (periodType == AlternateMode.WEEK) {
            requireView().findViewById<TextView>(planning_alternate_period_end_day).visibility = View.VISIBLE
            requireView().findViewById<TextView>(planning_alternate_period_start_month).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(planning_alternate_period_end_month).setTextColor(Color.BLACK)
        } else {
            requireView().findViewById<TextView>(planning_alternate_period_start_month).setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
            requireView().findViewById<TextView>(planning_alternate_period_end_month).setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
        }
        requireView().findViewById<TextView>(planning_alternate_period_end_day).text = endDate!!.getDayNumber().toString()
        requireView().findViewById<TextView>(planning_alternate_period_end_month).text = endDate!!.getMonthName()
        requireView().findViewById<TextView>(planning_alternate_period_end_year).text = endDate!!.getYearForDate().toString()
    }

    /**
     * The calendars and button listeners are set up before restoring, because restoreSelection
     * works through performClick and the calendars' selection managers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as CreatePlanningActivity).setToolbarTitle(getString(R.string.select_period))
        setupCustomCalendar()
        setupSpecificDayCalendar()
        setupSelectButtons()
        // Arguments exist only when created through newInstanceWithViewModel, and then the bundle
        // must hold a model because viewModel is dereferenced with !!.
        arguments?.let { bundle ->
            viewModel = bundle.getParcelable<PlanningViewModel>(PLANNING_ARG_KEY)
            startDate = viewModel?.startingDate
            endDate = viewModel?.endingDate
            selectionMode = viewModel!!.enumPlanningType
            // The stored number is one-based, so a number of 1 maps to spinner position 0.
            periodicityPosition = viewModel!!.planningAlternateViewModel.number - positionOffset
            periodType = viewModel!!.planningAlternateViewModel.enumAlternateType
            restoreSelection()
        }
    }

    /**
     * Reopens the panel for selectionMode by simulating its button click. That click only opens
     * the panel when the panel is hidden; on a visible panel it would close it and set the mode to
     * NONE.
     */
    fun restoreSelection() = run {
        if (selectionMode == PlanningLabelType.CUSTOM) {
            // Resets the range manager before toggling, so the two toggles below start from an
            // empty selection and mark startDate and endDate as the range ends.
            setupCustomCalendar()
            requireView().findViewById<TextView>(select_custom).performClick()
            requireView().findViewById<CalendarView>(custom_calendar_view).selectionManager.toggleDay(
                Day(startDate!!)
            )
            requireView().findViewById<CalendarView>(custom_calendar_view).selectionManager.toggleDay(
                Day(endDate!!)
            )
            // Only move the calendar when the start date is not in the current month
            val start = startDate!!.asLocalDate()
            val today = LocalDate.now()
            if (start.monthValue != today.monthValue || start.year != today.year) {
                requireView().findViewById<CalendarView>(custom_calendar_view).showSelectedMonth()
            }

        } else if (selectionMode == PlanningLabelType.ALTERNATE) {
            // When viewModel is null, this click also overwrites startDate and endDate with today
            // and one month later before the labels are refreshed.
            requireView().findViewById<TextView>(select_alternate).performClick()
            // Restores the saved periodicity position first. The type spinner is then set to match
            // periodType, so its listener refreshes both labels the same way.
            requireView().findViewById<Spinner>(planning_alternate_periodicity_spinner).setSelection(periodicityPosition)
            if (periodType == AlternateMode.WEEK) {
                requireView().findViewById<Spinner>(planning_alternate_periodicity_type).setSelection(0)
            } else {
                requireView().findViewById<Spinner>(planning_alternate_periodicity_type).setSelection(1)
            }
            updateStartDateViews()
            updateEndDateViews()
        } else {
            // Both SPECIFIC and NONE end up here: the specific-day panel opens empty and the click
            // sets the mode to SPECIFIC.
            setupSpecificDayCalendar()
            requireView().findViewById<TextView>(select_specicic_day).performClick()
        }
    }

    /**
     * Saves the periodicity spinner position into periodicityPosition and converts it to a
     * one-based number. With a saved model, the model's alternate schedule is updated in place and
     * passed on; otherwise a new AlternateSchedule is built from the same number and periodType.
     * Both dates must be set.
     */
    fun savePlanning() = run {
        periodicityPosition = requireView().findViewById<Spinner>(planning_alternate_periodicity_spinner).selectedItemPosition
        viewModel?.let {
            it.planningAlternateViewModel.number = requireView().findViewById<Spinner>(planning_alternate_periodicity_spinner).selectedItemPosition + positionOffset
            it.planningAlternateViewModel.enumAlternateType = periodType
            createPlanningCallback.showFilteredRange(startDate!!, endDate!!, it.planningAlternateViewModel)
        } ?: kotlin.run {
            createPlanningCallback.showFilteredRange(startDate!!, endDate!!, AlternateSchedule(requireView().findViewById<Spinner>(planning_alternate_periodicity_spinner).selectedItemPosition + positionOffset, periodType))
        }

    }

    /**
     * Called to finish the screen's choice. NONE only shows a toast, and each other known mode
     * delegates to its own apply method, which reads the current calendar or alternate state.
     */
    fun applySelection() {
        when (selectionMode) {
            PlanningLabelType.NONE -> {
                Toast.makeText(requireContext(), getString(R.string.no_period_selected), Toast.LENGTH_LONG).show()
            }
            PlanningLabelType.ALTERNATE -> {
                savePlanning()
            }
            PlanningLabelType.CUSTOM -> {
                applyCustomSelection()
            }
            PlanningLabelType.SPECIFIC -> {
                applySpecificDaySelection()
            }
            else -> {}
        }
    }

    /**
     * Takes the first and last entries of the range calendar's selected dates as the bounds, and
     * fewer than two entries shows the no-period toast instead.
     */
    fun applyCustomSelection() = run {
        val view = requireView().findViewById<CalendarView>(custom_calendar_view)
        val dates = view.selectedDates
        if (dates.size < 2) {
            Toast.makeText(requireContext(), getString(R.string.no_period_selected), Toast.LENGTH_LONG).show()
        } else {
            startDate = dates[0].time
            endDate = dates[dates.size - 1].time

            createPlanningCallback.showMonthRange(startDate!!, endDate!!)
        }
    }
    /**
     * A single selected day becomes a one-day range with start equal to end. With several days,
     * only the first and last entries of the list are passed as bounds, and an empty selection
     * shows the no-period toast.
     */
    fun applySpecificDaySelection() = run {
        val view = requireView().findViewById<CalendarView>(specific_day_calendar_view)
        val dates = view.selectedDates
        if (dates.size == 1) {
            startDate = dates[0].time
            endDate = dates[0].time
            createPlanningCallback.showDateRange(startDate!!, endDate!!)
        } else if (dates.size > 1) {
            startDate = dates[0].time
            endDate = dates[dates.size - 1].time
            createPlanningCallback.showDateRange(startDate!!, endDate!!)
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_period_selected), Toast.LENGTH_LONG).show()
        }
    }
}
