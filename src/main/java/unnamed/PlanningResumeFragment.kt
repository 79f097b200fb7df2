/*
 * Shows a read-only summary of a planning held by a PlanningViewModel: its type, its start and end
 * dates, and its time slots for each weekday. The model goes into the fragment arguments through
 * newInstance and is read back in onViewCreated, which then calls updatePlanningViews once. That
 * method picks one of two layouts from the planning type and fills each day's text views through
 * formatSchedule. formatSchedule splits a day's slots into one night line and a sorted list of
 * other ranges.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity
import kotlinx.android.synthetic.main.fragment_planning_resume.*

class PlanningResumeFragment : BasePermissionFragment() {

    // Assigned only in onViewCreated, so reading it earlier (for example, calling
    // updatePlanningViews before the view exists) throws UninitializedPropertyAccessException.
    lateinit var planningViewModel: PlanningViewModel

    companion object {
        /**
         * The fragment must be created here or given an argument under the same key, because
         * onViewCreated reads that key with !! and crashes if it is missing.
         */
        fun newInstance(planningViewModel: PlanningViewModel): PlanningResumeFragment {
            val fragment = PlanningResumeFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated; the model travels as a Parcelable
            // so the arguments survive the fragment being recreated.
            bundle.putParcelable("KEY_FOR_PLANNING_VIEW_MODEL", planningViewModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as CreatePlanningActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_planning_resume, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // host is needed here to set the toolbar title.
        val activity = requireActivity() as CreatePlanningActivity
        activity.setToolbarTitle(getString(R.string.planning_resume))
        planningViewModel = requireArguments().getParcelable<PlanningViewModel>("KEY_FOR_PLANNING_VIEW_MODEL")!!

        // The synthetic view references in updatePlanningViews resolve against the inflated view,
        // so this call has to come after onCreateView, as it does here.
        updatePlanningViews()
    }

    // i is the day number matched against slot.id; the callers pass 1 for Monday through 7 for
    // Sunday. The return value is the text for the day view, while the night view and the day
    // view's visibility are set here as side effects.
    fun formatSchedule(
        scheduleList: List<PlanningSlot>,
        i: Int,
        nightScheduleTextView: TextView,
        dayScheduleTextView: TextView
    ):String {
        // Slots of day i with isEnabled false are collected as ordinary ranges; a slot with
        // isEnabled true is shown as the night line instead.
        val scheduleNoNightData = mutableListOf<PlanningSlot>()
        var isNightAdded = false
        scheduleList.forEach { slot ->
            if (slot.id == i && !slot.isEnabled) {
                scheduleNoNightData.add(slot)
            } else if (slot.id == i && slot.isEnabled) {
                // The night view is only ever made visible here, never hidden, so when a day has
                // no enabled slot it keeps the visibility set by the layout. If a day has several
                // enabled slots, each overwrites the text and the last one in list order is shown.
                nightScheduleTextView.isVisible = true
                nightScheduleTextView.text = getString(
                    R.string.schedule_night,
                    slot.start.toString(),
                    slot.end.toString()
                )
                isNightAdded = true
            }
        }

        // Ranges are sorted by start so the output does not depend on list order. For example,
        // slots starting at 10 and 8 come out with the 8 range first.
        scheduleNoNightData.sortWith(compareBy { it.start })
        // Each step prepends a newline, so two slots give "\nA-B\nC-D"; the next line strips only
        // that first newline, leaving one range per line.
        var list = scheduleNoNightData.fold("", { acc, planningSlot -> "$acc\n${planningSlot.start}-${planningSlot.end}" })
        list = list.removePrefix("\n")

        // An empty string means no ordinary range exists for this day, so the placeholder text is
        // returned instead.
        if (list.isEmpty()) {
            list = getString(R.string.no_schedule)
            if (isNightAdded) {
                // A day with only a night slot hides its day view, so just the night line shows.
                // The caller still assigns the placeholder to the hidden view.
                dayScheduleTextView.isVisible = false
            }
        }

        return list
    }

    fun updatePlanningViews() {
        // startingDate and endingDate below are read with !!, so both must be set on the model
        // before this fragment is shown or this method throws.
        periode_type.setText(planningViewModel.enumPlanningType.labelRes)

        planning_resume_period_start_day.text =
            this.planningViewModel.startingDate!!.getDayNumber().toString()
        planning_resume_period_start_month.text =
            this.planningViewModel.startingDate!!.getMonthName()
        planning_resume_period_start_year.text =
            this.planningViewModel.startingDate!!.getYearForDate().toString()

        planning_resume_period_end_day.text =
            this.planningViewModel.endingDate!!.getDayNumber().toString()
        planning_resume_period_end_month.text =
            this.planningViewModel.endingDate!!.getMonthName()
        planning_resume_period_end_year.text =
            this.planningViewModel.endingDate!!.getYearForDate().toString()

        // Every type except ALTERNATE shows a single weekly schedule from planningCustomViewModel
        // and hides the periodicity line.
        if (this.planningViewModel.enumPlanningType != PlanningLabelType.ALTERNATE) {
            periode_type_periodicity.isVisible = false
            normalResumeLayout.isVisible = true
            alternateResumeLayout.isVisible = false


            // Each weekday passes its own night and day views, so visibility changes made by
            // formatSchedule stay within that day's row.
            mondaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                1,
                mondayNight,
                mondaySchedule
            )
            tuesdaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                2,
                tuesdayNight,
                tuesdaySchedule
            )
            wednesdaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                3,
                wednesdayNight,
                wednesdaySchedule
            )
            thursdaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                4,
                thursdayNight,
                thursdaySchedule
            )
            fridaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                5,
                fridayNight,
                fridaySchedule
            )
            saturdaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                6,
                saturdayNight,
                saturdaySchedule
            )
            sundaySchedule.text = formatSchedule(
                this.planningViewModel.planningCustomViewModel.planningScheduleViewModelList,
                7,
                sundayNight,
                sundaySchedule
            )
        } else {
            // Only MONTH mode overwrites the two period titles; in any other mode they keep the
            // text from the layout. Both modes show the alternate number through the periodicity
            // string.
            if (this.planningViewModel.planningAlternateViewModel.enumAlternateType == AlternateMode.MONTH) {
                alternate_period_a_title.text =
                    getString(R.string.month_a)
                alternate_period_b_title.text =
                    getString(R.string.month_b)

                periode_type_periodicity.text = getString(
                    R.string.periodicity_type_month,
                    this.planningViewModel.planningAlternateViewModel.number
                )
            } else {
                periode_type_periodicity.text = getString(
                    R.string.periodicity_type_week,
                    this.planningViewModel.planningAlternateViewModel.number
                )
            }

            // Switching both layout visibilities here, as the other branch also does, keeps
            // exactly one summary layout visible.
            alternateResumeLayout.isVisible = true
            normalResumeLayout.isVisible = false


            // Every weekday is formatted twice, once from alternateScheduleOne into the "One"
            // views and once from alternateScheduleTwo into the "Two" views, using the same day
            // number for both.
            mondayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    1,
                    mondayAlerternateNightOne,
                    mondayAlternateScheduleOne
                )

            mondayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    1,
                    mondayAlerternateNightTwo,
                    mondayAlternateScheduleTwo
                )
            tuesdayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    2,
                    tuesdayAlternateNightOne,
                    tuesdayAlternateScheduleOne
                )
            tuesdayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    2,
                    tuesdayAlternateNightTwo,
                    tuesdayAlternateScheduleTwo
                )

            wednesdayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    3,
                    wednesdayAlternateNightOne,
                    wednesdayAlternateScheduleOne
                )
            wednesdayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    3,
                    wednesdayAlternateNightTwo,
                    wednesdayAlternateScheduleTwo
                )

            thursdayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    4,
                    thursdayAlternateNightOne,
                    thursdayAlternateScheduleOne
                )
            thursdayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    4,
                    thursdayAlternateNightTwo,
                    thursdayAlternateScheduleTwo
                )

            fridayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    5,
                    fridayAlternateNightOne,
                    fridayAlternateScheduleOne
                )
            fridayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    5,
                    fridayAlternateNightTwo,
                    fridayAlternateScheduleTwo
                )

            saturdayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    6,
                    saturdayAlternateNightOne,
                    saturdayAlternateScheduleOne
                )
            saturdayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    6,
                    saturdayAlternateNightTwo,
                    saturdayAlternateScheduleTwo
                )

            sundayAlternateScheduleOne.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleOne,
                    7,
                    sundayAlternateNightOne,
                    sundayAlternateScheduleOne
                )
            // Sunday uses day number 7, the last value passed to formatSchedule, so slots with any
            // other id never appear in either layout.
            sundayAlternateScheduleTwo.text =
                formatSchedule(
                    this.planningViewModel.planningAlternateViewModel.alternateScheduleTwo,
                    7,
                    sundayAlternateNightTwo,
                    sundayAlternateScheduleTwo
                )
        }
    }

    // No view-bound state is released here; the synthetic view references are tied to the
    // fragment's view.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
