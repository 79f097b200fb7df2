/*
 * Lets the user build a weekly schedule of time slots, either on one week view or on two
 * alternating periods, and hands the result to the hosting activity. Every slot lives twice: as a
 * TimedEvent in normalPlannings, alternatePlanningsOne or alternatePlanningsTwo, and as an event
 * drawn in the matching WeekView; addDayPlanning and addNightPlanning are the only places that add
 * to both. An overnight slot is split into two linked halves, one ending at 23:59 and one starting
 * at 00:00 the next day, each carrying the id of the other. Tapping a drawn slot opens a modify
 * dialog that finds its entry (and partner), removes them and re-adds the edited slot.
 * submitPlannings merges the halves back through buildPlanningList into PlanningSlot objects, and
 * a PlanningViewModel passed in the arguments is replayed through the same add methods.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.TimeTextView
import com.dalrelio.boonounou.ui.custom.weekview.view.EventView
import com.dalrelio.boonounou.ui.custom.weekview.view.WeekView
import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity
import info.hoang8f.android.segmented.SegmentedGroup
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * The hosting context must be a CreatePlanningActivity, since onAttach and onViewCreated cast to
 * it; arguments must hold at least the planning type key.
 */
class SelectScheduleFragment : BasePermissionFragment() {

    /**
     * Opens the add dialog, whose validated slots go to the list chosen by enumPlanningType and
     * alternatePeriod.
     */
    lateinit var planningAddNewSchedule: FloatingActionButton

    /**
     * Incremented before each use, so the first event id handed out is 2; one counter serves all
     * three lists, which keeps ids unique within this fragment and lets a night half point at its
     * partner by id.
     */
    var idCounter = 1L
    /**
     * Lower bound passed to every WeekView by setTimeRange; with latestTime it spans the whole day
     * so night halves ending at 23:59 or starting at 00:00 fit.
     */
    var earlierTime = LocalTime.of(0, 0)
    var latestTime = LocalTime.of(23, 59)
    /**
     * Checked in onResume to redraw the stored slots; the restore path resets it to false.
     */
    var needsRefresh = false

    /**
     * Liste des créneaux de la vue normale.
     * Les créneaux nuit sont stockés comme paire liée :
     * - l'entrée avec timestamp=-1 est le créneau "jour" simple
     * - les entrées avec timestamp=pairedId forment un créneau nuit
     *   La première entrée de la paire se termine à 23:59, la deuxième commence à 00:00 le jour suivant
     */
    val normalPlannings = arrayListOf<TimedEvent>()
    /**
     * Same entry layout as normalPlannings, for the first alternate period; filled only when
     * enumPlanningType is ALTERNATE and alternatePeriod is 1.
     */
    val alternatePlanningsOne = arrayListOf<TimedEvent>()
    /**
     * Second alternate period; receives adds whenever alternatePeriod is anything other than 1.
     */
    val alternatePlanningsTwo = arrayListOf<TimedEvent>()

    /**
     * Decides which list and week view every add, redraw and submit uses; read from the arguments,
     * then replaced by the saved type when a PlanningViewModel is restored.
     */
    lateinit var enumPlanningType: PlanningLabelType
    /**
     * Receives the built PlanningSlot lists from submitPlannings.
     */
    lateinit var createPlanningCallback: CreatePlanningCallback
    lateinit var normalWeekView: WeekView
    lateinit var normalLayout: NestedScrollView
    lateinit var alternateWeekViewOne: WeekView
    lateinit var alternateWeekViewTwo: WeekView
    lateinit var alternateLayout: RelativeLayout
    lateinit var alternateCardOne: CardView
    lateinit var alternateCardTwo: CardView
    /**
     * Target period for addDayPlanning and addNightPlanning in alternate mode; changed by the
     * segmented group and switched temporarily while restoring saved slots.
     */
    private var alternatePeriod = 1
    /**
     * When MONTH, the two period radio buttons are relabelled as months.
     */
    var alternateType = AlternateMode.NONE
    /**
     * Scratch list for buildPlanningList, holding ids of night halves already merged so the second
     * half of a pair is skipped.
     */
    val addedPlanningIds = arrayListOf<Long>()

    companion object {
        // Argument key for a PlanningViewModel to edit; its presence triggers the restore branch
        // in onViewCreated.
        const val MODIFY_KEY = "KEY_FOR_PLANNING_TO_MODIFY"
        // Creates an empty editor; both enums go into the arguments as Serializable values.
        fun newInstance(
            enumPlanningType: PlanningLabelType,
            enumAlternateType: AlternateMode,
        ): SelectScheduleFragment {
            val fragment = SelectScheduleFragment()
            val bundle = Bundle().apply {
                putSerializable("KEY_FOR_PLANNING_TYPE", enumPlanningType)
                putSerializable("KEY_FOR_ALTERNATE_TYPE", enumAlternateType)
            }
            fragment.arguments = bundle
            return fragment
        }

        // Creates an editor pre-filled from a saved planning; no alternate type is stored here, so
        // it is taken from the view model during restore.
        fun newInstanceFromViewModel(
            enumPlanningType: PlanningLabelType,
            planningViewModel: PlanningViewModel,
        ): SelectScheduleFragment {
            val fragment = SelectScheduleFragment()
            val args = Bundle().apply {
                putSerializable("KEY_FOR_PLANNING_TYPE", enumPlanningType)
                putParcelable(MODIFY_KEY, planningViewModel)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looks only at EventView children; lastOrNull returns the most recently added match, or null
     * when no drawn view has that id.
     */
    fun findNormalEventById(id: Long): EventView? =
        normalWeekView.children.filterIsInstance<EventView>().lastOrNull { it.event.id == id }

    /**
     * Period 2 selects the second week view; any other value falls back to the first.
     */
    fun findAlternateEventById(id: Long, period: Int): EventView? {
        val weekView = if (period == 2) alternateWeekViewTwo else alternateWeekViewOne
        return weekView.children.filterIsInstance<EventView>().lastOrNull { it.event.id == id }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other host.
        createPlanningCallback = context as CreatePlanningActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_planning_select_schedule, container, false)

    /**
     * Binds views, picks the layout, wires listeners and, when editing, replays the saved slots;
     * the layout must be chosen before the restore because showNormalLayout and
     * showAlternateLayout clear the week views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity!! as CreatePlanningActivity).setToolbarTitle(getString(R.string.select_week_hours))

        // The not-null assertion makes the fragment crash if created without arguments; the
        // factory methods always set them.
        enumPlanningType = arguments!!.getSerializable("KEY_FOR_PLANNING_TYPE") as PlanningLabelType
        arguments?.getSerializable("KEY_FOR_ALTERNATE_TYPE")?.let {
            alternateType = it as AlternateMode
        }

        normalWeekView = view.findViewById(R.id.normalWeekView)
        normalLayout = view.findViewById(R.id.layout_alternate_normal)
        alternateWeekViewOne = view.findViewById(R.id.alternate_sechedule_week_view_periode_one)
        alternateWeekViewTwo = view.findViewById(R.id.alternate_sechedule_week_view_periode_two)
        alternateLayout = view.findViewById(R.id.layout_alternate_alternate)
        alternateCardOne = view.findViewById(R.id.sechedule_card_view_one)
        alternateCardTwo = view.findViewById(R.id.sechedule_card_view_two)
        planningAddNewSchedule = view.findViewById(R.id.planning_add_new_schedule)

        // Every type other than ALTERNATE, CUSTOM included, uses the single normal week view.
        if (enumPlanningType != PlanningLabelType.ALTERNATE) showNormalLayout() else showAlternateLayout()

        // Checking a period only switches the visible card and the target period; it does not
        // redraw anything.
        view.findViewById<SegmentedGroup>(ViewIdResources.alternateSegmentedGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.periodeOne -> setAlternatePeriod(1)
                    R.id.periodeTwo -> setAlternatePeriod(2)
                }
            }

        planningAddNewSchedule.setOnClickListener { showAddTimeDialog() }

        // Restore path: entries are rebuilt from the saved view model instead of being copied, so
        // they get fresh ids from idCounter and are drawn as they are added.
        arguments?.getParcelable<PlanningViewModel>(MODIFY_KEY)?.let { saved ->
            needsRefresh = false
            // Only the lists are emptied here; the week views were already cleared when the layout
            // was shown.
            clearAllPlannings()
            enumPlanningType = saved.enumPlanningType
            if (enumPlanningType != PlanningLabelType.ALTERNATE) {
                // A saved entry with isEnabled true is an overnight slot and is split again by
                // addNightPlanning; the others become single day slots. start and end must be
                // non-null or the assertions throw.
                val enabled = saved.planningCustomViewModel.planningScheduleViewModelList.filter { it.isEnabled }
                val disabled = saved.planningCustomViewModel.planningScheduleViewModelList.filter { !it.isEnabled }
                disabled.forEach { addDayPlanning(it.start!!, it.end!!, PeriodScheduleHelper.toCalendarDay(it.id)) }
                enabled.forEach { addNightPlanning(it.start!!, it.end!!, PeriodScheduleHelper.toCalendarDay(it.id)) }
            } else {
                // newInstanceFromViewModel stores no alternate type, so alternateType was still
                // NONE when showAlternateLayout ran; the month labels are therefore applied again
                // here once the saved type is known.
                alternateType = saved.planningAlternateViewModel.enumAlternateType
                if (alternateType == AlternateMode.MONTH) {
                    view.findViewById<RadioButton>(ViewIdResources.periodeOne).text = getString(R.string.month_a)
                    view.findViewById<RadioButton>(ViewIdResources.periodeTwo).text = getString(R.string.month_b)
                }
                val periodOneAll = saved.planningAlternateViewModel.alternateScheduleOne
                val periodTwoAll = saved.planningAlternateViewModel.alternateScheduleTwo
                val p1Enabled = periodOneAll.filter { it.isEnabled }
                val p2Enabled = periodTwoAll.filter { it.isEnabled }
                val p1Disabled = periodOneAll.filter { !it.isEnabled }
                val p2Disabled = periodTwoAll.filter { !it.isEnabled }
                // addDayPlanning and addNightPlanning route by alternatePeriod, so it is set to 1
                // and then 2 to send each saved period into its own list and view.
                alternatePeriod = 1
                p1Disabled.forEach { addDayPlanning(it.start!!, it.end!!, PeriodScheduleHelper.toCalendarDay(it.id)) }
                p1Enabled.forEach { addNightPlanning(it.start!!, it.end!!, PeriodScheduleHelper.toCalendarDay(it.id)) }
                alternatePeriod = 2
                p2Disabled.forEach { addDayPlanning(it.start!!, it.end!!, PeriodScheduleHelper.toCalendarDay(it.id)) }
                p2Enabled.forEach { addNightPlanning(it.start!!, it.end!!, PeriodScheduleHelper.toCalendarDay(it.id)) }
                // Reset so later adds go to period one, the card shown by default.
                alternatePeriod = 1
            }
        }
    }

    /**
     * Shows the two alternate week views and hides the normal one; each view gets a click listener
     * bound to its own period number so the modify dialog edits the right list.
     */
    private fun showAlternateLayout() {
        if (alternateType == AlternateMode.MONTH) {
            requireView().findViewById<android.widget.RadioButton>(ViewIdResources.periodeOne)
                .text = getString(R.string.month_a)
            requireView().findViewById<android.widget.RadioButton>(ViewIdResources.periodeTwo)
                .text = getString(R.string.month_b)
        }
        normalLayout.visibility = View.GONE
        alternateLayout.visibility = View.VISIBLE
        // Clearing drops any drawn events while the TimedEvent lists are left as they are.
        alternateWeekViewOne.clearEvents()
        alternateWeekViewOne.setTimeRange(earlierTime, latestTime)
        alternateWeekViewOne.setLessonClickListener { view -> showAlternateModifyDialog(view, 1) }
        alternateWeekViewTwo.clearEvents()
        alternateWeekViewTwo.setTimeRange(earlierTime, latestTime)
        alternateWeekViewTwo.setLessonClickListener { view -> showAlternateModifyDialog(view, 2) }
    }

    /**
     * Mirror of showAlternateLayout for the single week view.
     */
    private fun showNormalLayout() {
        normalLayout.visibility = View.VISIBLE
        alternateLayout.visibility = View.GONE
        normalWeekView.clearEvents()
        normalWeekView.setTimeRange(earlierTime, latestTime)
        normalWeekView.setLessonClickListener { view -> showNormalModifyDialog(view) }
    }

    /**
     * Value 1 shows the first card; any other value shows the second, matching the routing in the
     * add methods.
     */
    fun setAlternatePeriod(period: Int) {
        alternatePeriod = period
        if (period == 1) {
            alternateCardOne.visibility = View.VISIBLE
            alternateCardTwo.visibility = View.GONE
        } else {
            alternateCardTwo.visibility = View.VISIBLE
            alternateCardOne.visibility = View.GONE
        }
    }

    /**
     * Despite the name, matches on the event id, not a start time; buildPlanningList passes a
     * night half's timestamp to find its partner.
     */
    fun findPlanningByStart(list: List<TimedEvent>, timestamp: Long): TimedEvent? =
        list.find { it.event.id == timestamp }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before redrawing so a later resume does not draw the same events
        // again.
        if (needsRefresh) {
            needsRefresh = false
            redrawPlannings()
        }
    }

    /**
     * Réaffiche tous les créneaux planifiés dans les vues de semaine.
     */
    private fun redrawPlannings() {
        // Adds every stored event to the views without clearing them first, so calling it while
        // events are still drawn draws them twice.
        if (enumPlanningType != PlanningLabelType.ALTERNATE) {
            normalPlannings.forEach { normalWeekView.addEvent(it.event) }
        } else {
            alternatePlanningsOne.forEach { alternateWeekViewOne.addEvent(it.event) }
            alternatePlanningsTwo.forEach { alternateWeekViewTwo.addEvent(it.event) }
        }
    }

    /** Construit la liste des créneaux pour une période donnée. */
    private fun buildPlanningList(list: List<TimedEvent>, period: Int): ArrayList<PlanningSlot> {
        // Cleared on each call because submitPlannings builds two lists in a row for the alternate
        // mode.
        addedPlanningIds.clear()
        val result = arrayListOf<PlanningSlot>()
        // Entries are visited in insertion order; addNightPlanning always adds the half ending at
        // 23:59 before its partner, so that half is normally met first.
        list.forEach { item ->
            if (!addedPlanningIds.contains(item.event.id)) {
                // A timestamp other than -1 marks a night half whose timestamp is the partner's
                // id.
                if (item.timestamp != -1L) {
                    // Marks the partner as consumed so the later check on its id skips it and the
                    // night yields one PlanningSlot.
                    addedPlanningIds.add(item.timestamp)
                    val paired = findPlanningByStart(list, item.timestamp)
                    // A partner starting at hour 0 means the current item is the evening half.
                    // Example: item id 5, day 2, 22:00 to 23:59, timestamp 6; partner id 6, day 3,
                    // 00:00 to 06:00; the result is one night slot on toIsoDay(2) from 22:00 to
                    // 06:00, and id 6 is skipped afterwards.
                    if (paired != null && paired.event.startTime.hour == 0) {
                        result += PlanningSlot(
                            PeriodScheduleHelper.toIsoDay(item.event.day),
                            item.event.startTime, paired.event.endTime, true, period,
                        )
                    } else if (paired != null) {
                        // Otherwise the current item is the morning half; times are swapped so the
                        // slot still runs from the evening start to the morning end, with the day
                        // taken from the current item.
                        result += PlanningSlot(
                            PeriodScheduleHelper.toIsoDay(item.event.day),
                            paired.event.startTime, item.event.endTime, true, period,
                        )
                    } else {
                        // A half whose partner is missing produces no slot, only an error toast.
                        Toast.makeText(context, R.string.error_occure, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Day slot: same day and times, flagged as not a night slot.
                    result += PlanningSlot(
                        PeriodScheduleHelper.toIsoDay(item.event.day),
                        item.event.startTime, item.event.endTime, false, period,
                    )
                }
            }
        }
        return result
    }

    /**
     * Only ALTERNATE and CUSTOM are handled; for any other type nothing is sent and no message is
     * shown.
     */
    fun submitPlannings() {
        if (enumPlanningType == PlanningLabelType.ALTERNATE) {
            // Succeeds if at least one period has a slot; an empty period is passed as an empty
            // list.
            if (alternatePlanningsOne.isNotEmpty() || alternatePlanningsTwo.isNotEmpty()) {
                createPlanningCallback.showBookingLists(
                    buildPlanningList(alternatePlanningsOne, 1),
                    buildPlanningList(alternatePlanningsTwo, 2),
                )
            } else {
                Toast.makeText(context, R.string.schedule_empty, Toast.LENGTH_LONG).show()
            }
        } else if (enumPlanningType == PlanningLabelType.CUSTOM) {
            if (!normalPlannings.isEmpty()) {
                // Period 0 marks the slots as belonging to the non-alternating schedule.
                createPlanningCallback.showBookings(buildPlanningList(normalPlannings, 0))
            } else {
                Toast.makeText(context, R.string.schedule_empty, Toast.LENGTH_LONG).show()
            }
        }
    }

    // ── Dialogs ───────────────────────────────────────────────────────────────

    private fun showAlternateModifyDialog(view: EventView, period: Int) {
        // The dialog is non-cancelable, so it closes only through the buttons wired in the setup
        // methods.
        val layout = layoutInflater.inflate(R.layout.dialog_modify_planning_time, null)
        val builder = MaterialDialog.Builder(context!!)
        builder.cancelable(false)
        builder.customView(layout, false)
        val dialog = builder.build()
        dialog.show()
        // Setup runs after show; it only finds views in the inflated layout and sets their text
        // and listeners.
        setupAlternateModifyDialog(layout, dialog, view, period)
    }

    private fun showNormalModifyDialog(view: EventView) {
        val layout = layoutInflater.inflate(R.layout.dialog_modify_planning_time, null)
        val builder = MaterialDialog.Builder(context!!)
        builder.cancelable(false)
        builder.customView(layout, false)
        val dialog = builder.build()
        dialog.show()
        setupNormalModifyDialog(layout, dialog, view)
    }

    private fun setupAlternateModifyDialog(
        layout: View,
        dialog: MaterialDialog,
        event: EventView,
        period: Int,
    ) {
        // Picks the list of the week view that was tapped, using the same rule as
        // findAlternateEventById: 2 means period two, anything else period one.
        val list = if (period == 2) alternatePlanningsTwo else alternatePlanningsOne
        var first: TimedEvent? = null
        var second: TimedEvent? = null
        // first is the tapped entry; second is the entry whose timestamp points at the tapped id,
        // i.e. its night partner.
        list.forEach { booking ->
            if (booking.event.id == event.event.id) first = booking
            if (booking.timestamp == event.event.id) second = booking
            // The check runs inside the loop, so setup happens once the needed entries have been
            // seen and again on each later entry; setOnClickListener replaces earlier listeners,
            // so the last call's handlers remain.
            val f = first; val s = second
            // A timestamp of -1 means a day slot, which needs no partner; a night half opens the
            // night dialog only once both halves are found.
            if (f != null && f.timestamp == -1L) setupAlternateSingleDialog(layout, dialog, event, f, period)
            else if (f != null && s != null) setupAlternateNightDialog(layout, dialog, event, f, s, period)
        }
    }

    /**
     * Same lookup as setupAlternateModifyDialog, over normalPlannings.
     */
    private fun setupNormalModifyDialog(layout: View, dialog: MaterialDialog, event: EventView) {
        var first: TimedEvent? = null
        var second: TimedEvent? = null
        normalPlannings.forEach { booking ->
            if (booking.event.id == event.event.id) first = booking
            if (booking.timestamp == event.event.id) second = booking
            val f = first; val s = second
            if (f != null && f.timestamp == -1L) setupNormalSingleDialog(layout, dialog, event, f)
            else if (f != null && s != null) setupNormalNightDialog(layout, dialog, event, f, s)
        }
    }

    /**
     * Edits or deletes one day slot of an alternate period; the tapped view supplies the prefilled
     * times.
     */
    private fun setupAlternateSingleDialog(
        layout: View,
        dialog: MaterialDialog,
        event: EventView,
        planning: TimedEvent?,
        period: Int,
    ) {
        if (planning != null) {
            val checkInTv = layout.findViewById<TimeTextView>(R.id.planning_check_in_time)
            val checkOutTv = layout.findViewById<TimeTextView>(R.id.planning_check_out_time)
            // The night switch is hidden because a day slot cannot be turned into a night slot
            // here.
            layout.findViewById<SwitchCompat>(R.id.nightSchedule).visibility = View.GONE
            checkInTv.setTime(event.event.startTime.hour, event.event.startTime.minute)
            checkOutTv.setTime(event.event.endTime.hour, event.event.endTime.minute)

            layout.findViewById<TextView>(R.id.modify_planning_time).setOnClickListener {
                // The picked time is read as epoch milliseconds, converted with the device's zone
                // to a local time and truncated to whole minutes.
                val startLd = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(checkInTv.timeInLong), ZoneId.systemDefault(),
                ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
                val endLd = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(checkOutTv.timeInLong), ZoneId.systemDefault(),
                ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
                // A day slot must end after it starts; equal or reversed times only show a toast
                // and keep the dialog open.
                if (startLd.isBefore(endLd)) {
                    // The old entry and its view are removed first so the edited slot replaces it
                    // rather than duplicating it.
                    if (period == 1) { alternatePlanningsOne.remove(planning); alternateWeekViewOne.removeView(event) }
                    else { alternatePlanningsTwo.remove(planning); alternateWeekViewTwo.removeView(event) }
                    // The slot is re-added with a new id on the same day; addDayPlanning routes it
                    // by alternatePeriod, not by this period argument.
                    addDayPlanning(startLd, endLd, event.event.day)
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, R.string.departure_time__error, Toast.LENGTH_LONG).show()
                }
            }
            // Delete drops both the list entry and its drawn view.
            layout.findViewById<TextView>(R.id.delete_planning_time).setOnClickListener {
                if (period == 1) { alternatePlanningsOne.remove(planning); alternateWeekViewOne.removeView(event) }
                else { alternatePlanningsTwo.remove(planning); alternateWeekViewTwo.removeView(event) }
                dialog.dismiss()
            }
            layout.findViewById<TextView>(R.id.cancel_planning_time).setOnClickListener { dialog.dismiss() }
        } else {
            // Reached only when no entry was supplied; the dialog is closed because it cannot be
            // cancelled otherwise.
            Toast.makeText(context, R.string.error_occure, Toast.LENGTH_LONG).show()
            dialog.dismiss()
        }
    }

    /**
     * Same flow as setupAlternateSingleDialog, on normalPlannings and normalWeekView.
     */
    private fun setupNormalSingleDialog(
        layout: View,
        dialog: MaterialDialog,
        event: EventView,
        planning: TimedEvent?,
    ) {
        if (planning != null) {
            val checkInTv = layout.findViewById<TimeTextView>(R.id.planning_check_in_time)
            val checkOutTv = layout.findViewById<TimeTextView>(R.id.planning_check_out_time)
            layout.findViewById<SwitchCompat>(R.id.nightSchedule).visibility = View.GONE
            checkInTv.setTime(event.event.startTime.hour, event.event.startTime.minute)
            checkOutTv.setTime(event.event.endTime.hour, event.event.endTime.minute)

            layout.findViewById<TextView>(R.id.modify_planning_time).setOnClickListener {
                val startLd = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(checkInTv.timeInLong), ZoneId.systemDefault(),
                ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
                val endLd = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(checkOutTv.timeInLong), ZoneId.systemDefault(),
                ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
                if (startLd.isBefore(endLd)) {
                    // Removal happens before the add so the list never holds both versions of the
                    // slot.
                    normalPlannings.remove(planning); normalWeekView.removeView(event)
                    addDayPlanning(startLd, endLd, event.event.day)
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, R.string.departure_time__error, Toast.LENGTH_LONG).show()
                }
            }
            layout.findViewById<TextView>(R.id.delete_planning_time).setOnClickListener {
                normalPlannings.remove(planning); normalWeekView.removeView(event); dialog.dismiss()
            }
            layout.findViewById<TextView>(R.id.cancel_planning_time).setOnClickListener { dialog.dismiss() }
        } else {
            Toast.makeText(context, R.string.error_occure, Toast.LENGTH_LONG).show()
            dialog.dismiss()
        }
    }

    /**
     * Edits or deletes an overnight slot of an alternate period by acting on both halves together.
     */
    private fun setupAlternateNightDialog(
        layout: View,
        dialog: MaterialDialog,
        event: EventView,
        first: TimedEvent,
        second: TimedEvent,
        period: Int,
    ) {
        // True when the tapped view is the morning half, which always starts at 00:00.
        val startsAtMidnight = event.event.startTime == LocalTime.of(0, 0)
        // Orders the halves by which ends at 23:59. Example: tapping 00:00 to 06:00 makes first
        // that morning half, so the pair is swapped and nightBefore is the 22:00 to 23:59 half.
        val (nightBefore, nightAfter) = if (first.event.endTime.hour == 23 && first.event.endTime.minute == 59)
            first to second else second to first

        val checkInTv = layout.findViewById<TimeTextView>(R.id.planning_check_in_time)
        val checkOutTv = layout.findViewById<TimeTextView>(R.id.planning_check_out_time)
        val checkInTv2 = layout.findViewById<TextView>(R.id.planning_check_in_time_text)
        val checkOutTv2 = layout.findViewById<TextView>(R.id.planning_check_out_time_text)
        layout.findViewById<SwitchCompat>(R.id.nightSchedule).visibility = View.GONE
        layout.findViewById<TextView>(R.id.day_type).setText(R.string.night_schedule)
        checkInTv2.setText(R.string.planning_night_check_in)
        checkOutTv2.setText(R.string.planning_night_check_out)
        // The dialog shows the whole night: check-in from the evening half, check-out from the
        // morning half.
        checkInTv.setTime(nightBefore.event.startTime.hour, nightBefore.event.startTime.minute)
        checkOutTv.setTime(nightAfter.event.endTime.hour, nightAfter.event.endTime.minute)

        // first.timestamp is the partner's id, so this finds the other half's view in the same
        // period's week view.
        val pairedViewId = findAlternateEventById(first.timestamp, period)

        // No start-before-end check here, since a night slot crosses midnight and ends earlier in
        // the day than it starts.
        layout.findViewById<TextView>(R.id.modify_planning_time).setOnClickListener {
            val startLd = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(checkInTv.timeInLong), ZoneId.systemDefault(),
            ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
            val endLd = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(checkOutTv.timeInLong), ZoneId.systemDefault(),
            ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
            // Both views and both entries are removed before the night is added again with two
            // fresh ids.
            if (period == 1) {
                alternateWeekViewOne.removeView(event); alternateWeekViewOne.removeView(pairedViewId)
                alternatePlanningsOne.remove(first); alternatePlanningsOne.remove(second)
            } else {
                alternateWeekViewTwo.removeView(event); alternateWeekViewTwo.removeView(pairedViewId)
                alternatePlanningsTwo.remove(first); alternatePlanningsTwo.remove(second)
            }
            // When the morning half was tapped, its day goes through PeriodScheduleHelper.toIsoDay
            // before re-adding; otherwise the tapped half's own day is used.
            val day = if (startsAtMidnight) PeriodScheduleHelper.toIsoDay(event.event.day) else event.event.day
            addNightPlanning(startLd, endLd, day)
            dialog.dismiss()
        }
        // Delete removes both halves so no orphan half remains for buildPlanningList to report.
        layout.findViewById<TextView>(R.id.delete_planning_time).setOnClickListener {
            if (period == 1) {
                alternateWeekViewOne.removeView(event); alternateWeekViewOne.removeView(pairedViewId)
                alternatePlanningsOne.remove(first); alternatePlanningsOne.remove(second)
            } else {
                alternateWeekViewTwo.removeView(event); alternateWeekViewTwo.removeView(pairedViewId)
                alternatePlanningsTwo.remove(first); alternatePlanningsTwo.remove(second)
            }
            dialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.cancel_planning_time).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Same flow as setupAlternateNightDialog, on normalPlannings and normalWeekView.
     */
    private fun setupNormalNightDialog(
        layout: View,
        dialog: MaterialDialog,
        event: EventView,
        first: TimedEvent,
        second: TimedEvent,
    ) {
        // True for the morning half; also decides the day handling in the modify handler.
        val startsAtMidnight = event.event.startTime == LocalTime.of(0, 0)
        val (nightBefore, nightAfter) = if (first.event.endTime.hour == 23 && first.event.endTime.minute == 59)
            first to second else second to first

        val checkInTv = layout.findViewById<TimeTextView>(R.id.planning_check_in_time)
        val checkOutTv = layout.findViewById<TimeTextView>(R.id.planning_check_out_time)
        layout.findViewById<TextView>(R.id.day_type).setText(R.string.night_schedule)
        val checkInTv2 = layout.findViewById<TextView>(R.id.planning_check_in_time_text)
        val checkOutTv2 = layout.findViewById<TextView>(R.id.planning_check_out_time_text)
        layout.findViewById<SwitchCompat>(R.id.nightSchedule).visibility = View.GONE
        checkInTv2.setText(R.string.planning_night_check_in)
        checkOutTv2.setText(R.string.planning_night_check_out)
        checkInTv.setTime(nightBefore.event.startTime.hour, nightBefore.event.startTime.minute)
        checkOutTv.setTime(nightAfter.event.endTime.hour, nightAfter.event.endTime.minute)

        // The partner's view, found through the tapped entry's timestamp.
        val pairedViewId = findNormalEventById(first.timestamp)

        layout.findViewById<TextView>(R.id.modify_planning_time).setOnClickListener {
            val startLd = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(checkInTv.timeInLong), ZoneId.systemDefault(),
            ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
            val endLd = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(checkOutTv.timeInLong), ZoneId.systemDefault(),
            ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
            // Both halves go before addNightPlanning creates the replacement pair.
            normalWeekView.removeView(event); normalWeekView.removeView(pairedViewId)
            normalPlannings.remove(first); normalPlannings.remove(second)
            // Same day rule as the alternate night dialog.
            val day = if (startsAtMidnight) PeriodScheduleHelper.toIsoDay(event.event.day) else event.event.day
            addNightPlanning(startLd, endLd, day)
            dialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.delete_planning_time).setOnClickListener {
            normalPlannings.remove(first); normalPlannings.remove(second)
            normalWeekView.removeView(event); normalWeekView.removeView(pairedViewId)
            dialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.cancel_planning_time).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Unlike the modify dialogs, setup runs before show.
     */
    private fun showAddTimeDialog() {
        val layout = layoutInflater.inflate(R.layout.dialog_add_planning_time, null)
        val builder = MaterialDialog.Builder(context!!)
        builder.cancelable(false)
        builder.customView(layout, false)
        val dialog = builder.build()
        // Wires the day toggles, defaults and buttons into the inflated layout.
        setupAddTimeDialog(layout, dialog)
        dialog.show()
    }

    /**
     * Collects selected days and a time range, then adds one day slot or one night slot per
     * selected day.
     */
    private fun setupAddTimeDialog(layout: View, dialog: MaterialDialog) {
        val mon = layout.findViewById<TextView>(R.id.planning_check_mon)
        val tue = layout.findViewById<TextView>(R.id.planning_check_tue)
        val wed = layout.findViewById<TextView>(R.id.planning_check_wed)
        val thu = layout.findViewById<TextView>(R.id.planning_check_thu)
        val fri = layout.findViewById<TextView>(R.id.planning_check_fri)
        val sat = layout.findViewById<TextView>(R.id.planning_check_sat)
        val sun = layout.findViewById<TextView>(R.id.planning_check_sun)

        val checkInTv = layout.findViewById<TimeTextView>(R.id.planning_check_in_time)
        val checkOutTv = layout.findViewById<TimeTextView>(R.id.planning_check_out_time)
        val checkInTvLabel = layout.findViewById<TextView>(R.id.planning_check_in_time_text)
        val checkOutTvLabel = layout.findViewById<TextView>(R.id.planning_check_out_time_text)
        val nightSwitch = layout.findViewById<SwitchCompat>(R.id.nightSchedule)

        // Defaults to 08:00 to 18:00, a range that passes the day-mode check.
        checkInTv.setTime(8, 0)
        checkOutTv.setTime(18, 0)

        // Maps day keys to their selection state; deselected days stay in the map with false.
        val days = SparseBooleanArray()

        // Flips the view's selected state and records it, so a second tap stores false instead of
        // removing the key.
        val toggle = { tv: TextView, key: Int ->
            tv.isSelected = !tv.isSelected
            days.put(key, tv.isSelected)
            Unit
        }
        // Keys follow java.util.Calendar numbering: Sunday 1, Monday 2 through Saturday 7;
        // addNightPlanning's wrap from 7 to 1 relies on this range.
        mon.setOnClickListener { toggle(mon,  2) }
        tue.setOnClickListener { toggle(tue,  3) }
        wed.setOnClickListener { toggle(wed,  4) }
        thu.setOnClickListener { toggle(thu,  5) }
        fri.setOnClickListener { toggle(fri,  6) }
        sat.setOnClickListener { toggle(sat,  7) }
        sun.setOnClickListener { toggle(sun,  1) }

        layout.findViewById<TextView>(R.id.validate_planning_time).setOnClickListener {
            // Uses indexOfValue(true) rather than size because deselected days remain stored as
            // false.
            if (days.indexOfValue(true) < 0) {
                Toast.makeText(context, R.string.schedule_dialog_no_day_selected, Toast.LENGTH_LONG).show()
            } else {
                val startLd = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(checkInTv.timeInLong), ZoneId.systemDefault(),
                ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
                val endLd = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(checkOutTv.timeInLong), ZoneId.systemDefault(),
                ).toLocalTime().truncatedTo(ChronoUnit.MINUTES)
                // Night mode skips the start-before-end check, since check-out falls on the next
                // day; each selected day gets its own linked pair.
                if (nightSwitch.isChecked) {
                    for (i in 0 until days.size()) {
                        val day = days.keyAt(i)
                        if (days[day]) addNightPlanning(startLd, endLd, day)
                    }
                    dialog.dismiss()
                } else if (startLd.isBefore(endLd)) {
                    for (i in 0 until days.size()) {
                        val day = days.keyAt(i)
                        if (days[day]) addDayPlanning(startLd, endLd, day)
                    }
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, R.string.departure_time__error, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Clearing the map discards the selection along with the dialog.
        layout.findViewById<TextView>(R.id.cancel_planning_time).setOnClickListener {
            days.clear(); dialog.dismiss()
        }
        // Only the labels change; the chosen times are kept.
        nightSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkInTvLabel.setText(R.string.planning_night_check_in)
                checkOutTvLabel.setText(R.string.planning_night_check_out)
            } else {
                checkInTvLabel.setText(R.string.planning_check_in)
                checkOutTvLabel.setText(R.string.planning_check_ou)
            }
        }
    }

    // ── Plannings helpers ─────────────────────────────────────────────────────

    private fun addNightPlanning(fromHour: LocalTime, toHour: LocalTime, day: Int) {
        // Two ids are taken in a row. Example: with idCounter at 4, the evening half gets 5 and
        // the morning half 6, leaving the counter at 6.
        idCounter += 1L
        val beforeId = idCounter
        idCounter += 1L
        val afterId = idCounter

        // first part: from the start time to 23:59 on the selected day
        val beforeEvent = WeekEvent.SingleEvent(
            beforeId, LocalDate.now(), "", "", "", day,
            fromHour, LocalTime.of(23, 59), "", "", Color.BLACK,
            ContextCompat.getColor(context!!, R.color.boo_night_event_color)
        )
        // Wraps Saturday (7) to Sunday (1) in the 1 to 7 day numbering.
        val nextDay = if (day + 1 == 8) 1 else day + 1
        // second part: from 00:00 to the end time on the next day
        val afterEvent = WeekEvent.SingleEvent(
            afterId, LocalDate.now(), "", "", "", nextDay,
            LocalTime.of(0, 0), toHour, "", "", Color.BLACK,
            ContextCompat.getColor(context!!, R.color.boo_night_event_color)
        )
        // Each half is stored with the other's id as timestamp, which is how the modify dialogs
        // and buildPlanningList find the partner; the evening half is added first.
        if (enumPlanningType != PlanningLabelType.ALTERNATE) {
            // Entries are added to the list and drawn on the view together, keeping list and week
            // view in step.
            normalPlannings.add(TimedEvent(beforeEvent, afterEvent.id))
            normalPlannings.add(TimedEvent(afterEvent, beforeEvent.id))
            normalWeekView.addEvent(beforeEvent)
            normalWeekView.addEvent(afterEvent)
        } else if (alternatePeriod == 1) {
            alternatePlanningsOne.add(TimedEvent(beforeEvent, afterEvent.id))
            alternatePlanningsOne.add(TimedEvent(afterEvent, beforeEvent.id))
            alternateWeekViewOne.addEvent(beforeEvent)
            alternateWeekViewOne.addEvent(afterEvent)
        } else {
            alternatePlanningsTwo.add(TimedEvent(beforeEvent, afterEvent.id))
            alternatePlanningsTwo.add(TimedEvent(afterEvent, beforeEvent.id))
            alternateWeekViewTwo.addEvent(beforeEvent)
            alternateWeekViewTwo.addEvent(afterEvent)
        }
    }

    /**
     * Adds one single slot with a fresh id, routed like addNightPlanning by enumPlanningType and
     * then alternatePeriod.
     */
    private fun addDayPlanning(fromHour: LocalTime, toHour: LocalTime, day: Int) {
        idCounter += 1
        val id = idCounter
        val event = WeekEvent.SingleEvent(
            id, LocalDate.now(), "", "", "", day,
            fromHour, toHour, "", "", Color.BLACK,
            ContextCompat.getColor(context!!, R.color.accent_color_planning)
        )
        if (enumPlanningType != PlanningLabelType.ALTERNATE) {
            // Timestamp -1 marks the entry as a day slot with no partner.
            normalPlannings.add(TimedEvent(event, -1))
            normalWeekView.addEvent(event)
        } else if (alternatePeriod == 1) {
            alternatePlanningsOne.add(TimedEvent(event, -1))
            alternateWeekViewOne.addEvent(event)
        } else {
            alternatePlanningsTwo.add(TimedEvent(event, -1))
            alternateWeekViewTwo.addEvent(event)
        }
    }

    /**
     * Empties the data lists only; drawn events stay in the week views until those are cleared.
     */
    private fun clearAllPlannings() {
        normalPlannings.clear()
        alternatePlanningsOne.clear()
        alternatePlanningsTwo.clear()
    }
}
