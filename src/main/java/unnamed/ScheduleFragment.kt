/*
 * Shows a child's planning in one of three layouts, chosen from the period and schedule lists
 * passed in as fragment arguments. newInstance packs both lists into the arguments, onCreateView
 * reads them back, and onViewCreated then calls renderSchedules, so the lists are in place before
 * rendering. Periods, when present, are sorted by begin, mapped by buildScheduleItems to
 * PlanningViewModel objects, and shown as expandable groups with one child per weekday in the
 * shared GroupAdapter. Otherwise plain schedules fill seven weekday text views, and with neither
 * list a free-schedule layout is shown instead.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Schedule
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class ScheduleFragment : BaseFragment() {

    /**
     * Replaced in onCreateView by the lists from the arguments; the empty defaults only hold until
     * then.
     */
    private var schedules: ArrayList<Schedule> = ArrayList<Schedule>()
    private var periods: ArrayList<Period> = ArrayList<Period>()
    /**
     * Lives as long as the fragment, across view recreation, which is why renderSchedules clears
     * it and onDestroyView detaches it.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    companion object {
        private val TAG = ScheduleFragment::class.java.simpleName
        // Prefixed with the class's simple name; newInstance writes and onCreateView reads under
        // these same keys.
        private val scheduleListKey = "${TAG}KEY_FOR_SCHEDULE_LIST"
        private val periodListKey = "${TAG}KEY_FOR_PERIOD_LIST"

        // Both lists go in as parcelable array lists, so Schedule and Period must be Parcelable
        // for the bundle to take them.
        fun newInstance(
            schedulList: ArrayList<Schedule>,
            periodList: ArrayList<Period>,
        ): ScheduleFragment {
            val pr = ScheduleFragment()
            val args = Bundle()
            args.putParcelableArrayList(scheduleListKey, schedulList)
            args.putParcelableArrayList(periodListKey, periodList)
            pr.arguments = args
            return pr
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_child_profil_schedules, container, false)

        // Both keys are required: a null arguments bundle or a missing list makes the !! throw
        // NullPointerException while the view is created.
        schedules = arguments?.getParcelableArrayList<Schedule>(scheduleListKey)!!
        periods = arguments?.getParcelableArrayList<Period>(periodListKey)!!
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderSchedules(view)
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view goes stops the fragment-held adapter from staying
        // attached to the destroyed RecyclerView.
        view?.findViewById<RecyclerView>(R.id.period_recycle_list)?.adapter = null
        super.onDestroyView()
    }

    private fun renderSchedules(parentView: View) {
        val periodRecycle = parentView.findViewById<RecyclerView>(R.id.period_recycle_list)
        val scheduleLayout = parentView.findViewById<ScrollView>(R.id.normal_schedule_layout)
        // Periods take precedence: schedules are shown only when there are no periods, and the
        // free layout only when both lists are empty.
        if (periods.isNotEmpty()) {
            val periodSchedules: List<PlanningViewModel>
            if (periods.size > 1) {
                // Sorts the field list in place by begin, so buildScheduleItems returns models in
                // that order; begins B then A become A then B.
                periods.sortWith(PeriodBeginComparator())
            }
            periodSchedules = buildScheduleItems(periods)

            periodRecycle.visibility = View.VISIBLE
            scheduleLayout.visibility = View.GONE
            val freeSchedulesLayout = parentView.findViewById<LinearLayout>(ViewIdResources.free_schedules_layout)
            freeSchedulesLayout.visibility = View.GONE
            // Clearing first keeps groups from an earlier render in this retained adapter from
            // being shown twice.
            adapter.clear()
            periodRecycle.adapter = adapter
            for (periodSchedule in periodSchedules) {
                // Only CUSTOM and ALTERNATE models produce a group; a model with any other label
                // type adds nothing.
                if (periodSchedule.enumPlanningType == PlanningLabelType.CUSTOM) {
                    // startingDate and endingDate are copied from period.begin and period.end in
                    // buildScheduleItems; a null there throws at the !!.
                    val item = PeriodHeaderItem(periodSchedule.startingDate!!, periodSchedule.endingDate!!)
                    val group = ExpandableGroup(item)
                    // Every weekday gets a child even with no slots: slots with ids 1, 1 and 3
                    // give day 1 two slots, day 3 one, and days 2 and 4 to 7 empty lists.
                    for (day in 1..7) {
                        group.add(ScheduleItemDelegate(context, day, periodSchedule.planningCustomViewModel.planningScheduleViewModelList.filter { it.id == day }))
                    }

                    adapter.add(group)
                } else if (periodSchedule.enumPlanningType == PlanningLabelType.ALTERNATE) {
                    val item = AlternateMonthHeaderItem(context, periodSchedule.startingDate!!, periodSchedule.endingDate!!, periodSchedule.planningAlternateViewModel.enumAlternateType, periodSchedule.planningAlternateViewModel.number)
                    val group = ExpandableGroup(item)
                    for (day in 1..7) {
                        // A day's slots from both alternating weeks are merged, week one first;
                        // each slot still carries its week in sortOrder.
                        group.add(ScheduleAdapter(
                            context,
                            periodSchedule.planningAlternateViewModel.enumAlternateType,
                            day,
                            (periodSchedule.planningAlternateViewModel.alternateScheduleOne.filter { it.id == day }).plus(
                                periodSchedule.planningAlternateViewModel.alternateScheduleTwo.filter { it.id == day }
                            ),
                        ))
                    }

                    adapter.add(group)
                }
            }
        } else {
            if (schedules.isNotEmpty()) {

                val monday = parentView.findViewById<TextView>(R.id.monday)
                val tuesday = parentView.findViewById<TextView>(R.id.tuesday)
                val wednesday = parentView.findViewById<TextView>(R.id.wednesday)
                val thursday = parentView.findViewById<TextView>(R.id.thursday)
                val friday = parentView.findViewById<TextView>(R.id.friday)
                val saturday = parentView.findViewById<TextView>(R.id.saturday)
                val sunday = parentView.findViewById<TextView>(R.id.sunday)

                periodRecycle.visibility = View.GONE
                scheduleLayout.visibility = View.VISIBLE
                val freeSchedulesLayout = parentView.findViewById<LinearLayout>(ViewIdResources.free_schedules_layout)
                freeSchedulesLayout.visibility = View.GONE

                for (schedule in schedules) {
                    // Day 1 maps to Monday and so on up to 7 for Sunday; other values are ignored,
                    // and a later schedule for the same day overwrites the earlier text with
                    // "begin - end ".
                    when (schedule.day) {
                        1 -> {
                            monday.text =
                                "${schedule.begin} - ${schedule.end} "
                        }

                        2 -> {
                            tuesday.text =
                                "${schedule.begin} - ${schedule.end} "
                        }

                        3 -> {
                            wednesday.text =
                                "${schedule.begin} - ${schedule.end} "
                        }

                        4 -> {
                            thursday.text =
                                "${schedule.begin} - ${schedule.end} "
                        }

                        5 -> {
                            friday.text = "${schedule.begin} - ${schedule.end} "
                        }

                        6 -> {
                            saturday.text =
                                "${schedule.begin} - ${schedule.end} "
                        }

                        7 -> {
                            sunday.text = "${schedule.begin} - ${schedule.end} "
                        }
                    }
                }
            } else {
                // With neither periods nor schedules, only the free-schedule layout stays visible.
                periodRecycle.visibility = View.GONE
                scheduleLayout.visibility = View.GONE
                val freeSchedulesLayout = parentView.findViewById<LinearLayout>(ViewIdResources.free_schedules_layout)
                freeSchedulesLayout.visibility = View.VISIBLE

            }
        }


    }

    /**
     * Maps each period, in input order, to one PlanningViewModel; the type code chooses which
     * nested model is filled, and models of other types keep only dates and type.
     */
    fun buildScheduleItems(periods: List<Period>): ArrayList<PlanningViewModel> {

        val planningList = ArrayList<PlanningViewModel>()

        for (period in periods) {
            val up = PlanningViewModel()
            // The label decides which header and children renderSchedules builds for this period.
            val labelType = PlanningLabelType.fromCode(period.type)
            if (labelType == PlanningLabelType.CUSTOM) {
                val planningSchedule = PlanningScheduleList()
                val plannings = ArrayList<PlanningSlot>()
                // isNullOrEmpty also smart-casts childSchedule to non-null for the loop below.
                if(!period.childSchedule.isNullOrEmpty()){
                    for (schedule in period.childSchedule) {
                        // This inner up shadows the period's model: it is one slot per schedule
                        // entry, with id set to the weekday.
                        val up = PlanningSlot()
                        up.id = schedule.day
                        up.start = parseTime(schedule.begin)
                        up.end = parseTime(schedule.end)
                        // isEnabled records where the slot came from: false for childSchedule
                        // entries, true for childNightSchedule entries below.
                        up.isEnabled = false
                        up.sortOrder = 0
                        plannings.add(up)
                    }
                }

                if(!period.childNightSchedule.isNullOrEmpty()){
                    for (schedule in period.childNightSchedule) {
                        val up = PlanningSlot()
                        up.id = schedule.day
                        up.start = parseTime(schedule.begin)
                        up.end = parseTime(schedule.end)
                        up.isEnabled = true
                        up.sortOrder = 0
                        plannings.add(up)
                    }
                }

                planningSchedule.planningScheduleViewModelList = plannings
                up.planningCustomViewModel = planningSchedule
            } else if (labelType == PlanningLabelType.ALTERNATE) {
                val planningSchedule = AlternateSchedule()
                // periodicity is copied as is, and AlternateMode.fromValue converts
                // periodicityType for the header item.
                planningSchedule.number = period.periodicity
                planningSchedule.enumAlternateType = AlternateMode.fromValue(period.periodicityType)
                val scheduleOne = ArrayList<PlanningSlot>()
                val scheduleTwo = ArrayList<PlanningSlot>()
                if(!period.childSchedule.isNullOrEmpty()){
                    for (schedule in period.childSchedule) {
                        val up = PlanningSlot()
                        up.id = schedule.day
                        up.start = parseTime(schedule.begin)
                        up.end = parseTime(schedule.end)
                        up.isEnabled = false
                        // sortOrder keeps the alternate week; an entry with a value other than 1
                        // or 2 makes a slot that joins neither list and so is dropped.
                        up.sortOrder = schedule.alternateValue
                        if(schedule.alternateValue == 1){
                            scheduleOne.add(up)
                        } else if(schedule.alternateValue == 2){
                            scheduleTwo.add(up)
                        }
                    }
                }

                if(!period.childNightSchedule.isNullOrEmpty()){
                    for (schedule in period.childNightSchedule) {
                        val up = PlanningSlot()
                        up.id = schedule.day
                        up.start = parseTime(schedule.begin)
                        up.end = parseTime(schedule.end)
                        up.isEnabled = true
                        up.sortOrder = schedule.alternateValue
                        // Night slots join the same week lists as day slots, so one week list can
                        // hold both kinds, told apart by isEnabled.
                        if(schedule.alternateValue == 1){
                            scheduleOne.add(up)
                        } else if(schedule.alternateValue == 2){
                            scheduleTwo.add(up)
                        }
                    }
                }
                planningSchedule.alternateScheduleOne = scheduleOne
                planningSchedule.alternateScheduleTwo = scheduleTwo
                up.planningAlternateViewModel = planningSchedule
            }
            // Dates and type are set for every label type, including types that get no nested
            // model.
            up.startingDate = period.begin
            up.endingDate = period.end
            up.enumPlanningType = labelType
            planningList.add(up)

        }
        return planningList
    }

}
