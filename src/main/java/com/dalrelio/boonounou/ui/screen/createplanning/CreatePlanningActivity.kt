/*
 * Runs a three-step wizard for building a planning: a period step (PlanningPeriodFragment), an
 * alternate-schedule step (SelectScheduleFragment) and a summary step (PlanningResumeFragment),
 * each swapped into the same container. currentStep records the active step, and every transition
 * updates the StepperIndicator and the validate button label along with it. The validate button
 * asks the current step's fragment to finish its work. The CreatePlanningCallback and
 * ParentActionsListener overrides pass dates and slot lists on to the injected presenter and move
 * the wizard forward. The presenter holds the selected plannings from start to end, and the last
 * step hands them back to the caller.
 */
package com.dalrelio.boonounou.ui.screen.createplanning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.badoualy.stepperindicator.StepperIndicator
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.AgendaView
import unnamed.AlternateMode
import unnamed.AlternateSchedule
import unnamed.ClickListenerFactory
import unnamed.ViewIdResources
import unnamed.ParentActionsListener
import unnamed.CreatePlanningCallback
import unnamed.NotificationFactory
import unnamed.PlanningLabelType
import unnamed.PlanningPeriodFragment
import unnamed.PlanningResumeFragment
import unnamed.PlanningSlot
import unnamed.SelectScheduleFragment

class CreatePlanningActivity : BaseActivity(), ParentActionsListener, CreatePlanningCallback {

    @Inject
    lateinit var presenter: AgendaView

    @Inject
    lateinit var tracker: NotificationFactory

    @Inject
    lateinit var navigator: ClickListenerFactory

    companion object {
        /**
         * Intent extra keys: the existing planning list must always be supplied, while the mere
         * presence of the index extra switches the screen into editing an existing entry.
         */
        val existingPlanningListKey = "KEY_FOR_EXISTING_PLANNING_LIST"
        val modifyingPlanningIndexKey = "KEY_FOR_MODIFYING_PLANNING_INDEX"
    }


    var planningFragment: PlanningPeriodFragment? = null
    /**
     * These values are also passed to StepperIndicator.setCurrentStep, so their order must match
     * the indicator's steps.
     */
    val stepPlanning = 0
    val stepAlternate = 1
    private val stepValidate = 2

    var scheduleFragment: PlanningResumeFragment? = null
    var alternatePlanningFragment: SelectScheduleFragment? = null


    var currentStep = stepPlanning


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter, tracker and navigator are set
        // before any base-class code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__create_planning)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        //initialise the toolbar
        setSupportActionBar(findViewById(ViewIdResources.createPlanningActivityToolbar))


        // The !! throws if the caller omits the list, so a caller with no plannings must still
        // pass an empty list.
        presenter.setSelected(intent.getParcelableArrayListExtra(existingPlanningListKey)!!)

        // In edit mode the presenter learns which index is being edited, and the period fragment
        // is built from the presenter's selection; otherwise the fragment starts blank.
        if (intent.hasExtra(modifyingPlanningIndexKey)) {
            presenter.showCount(intent.getIntExtra(modifyingPlanningIndexKey, -1))
            planningFragment = PlanningPeriodFragment.newInstanceWithViewModel(presenter.getSelected())
            showFragment(planningFragment!!)
        } else {
            planningFragment = PlanningPeriodFragment.newInstance()
            showFragment(planningFragment!!)
        }

        findViewById<Button>(ViewIdResources.validate_step)
            .setOnClickListener {
                // Step 0 asks the period fragment to apply its selection and step 1 asks the
                // alternate fragment to submit; the !! relies on onRelationSelected having created
                // that fragment before currentStep became stepAlternate.
                if (currentStep == stepPlanning) {
                    planningFragment!!.applySelection()
                } else if (currentStep == stepAlternate) {
                    alternatePlanningFragment!!.submitPlannings()
                } else {
                    returnResult()
                }
            }
    }


    fun showFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // No back-stack entry is added, so system back closes the whole activity; moving back one
        // step happens only through handleBackStep from the toolbar home button.
        fragmentTransaction.replace(R.id.app_container, fragment)
        fragmentTransaction.commit()
    }


    /**
     * The caller reads the selected plannings under CreateChildActivity.getPlanningKey() together
     * with RESULT_OK.
     */
    fun returnResult() {
        val intent = Intent()
        intent.putExtra(CreateChildActivity.getPlanningKey(), presenter.getSelected())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter calls follow the lifecycle: showLoading on resume, showError on pause and
        // hideLoading here.
        presenter.hideLoading()
    }


    fun setToolbarTitle(newTitle: String) {
        val toolbarTitle = findViewById<TextView>(ViewIdResources.createPlanningToolbarTitle)
        toolbarTitle.text = newTitle
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation reverses the slide-up used when the activity opened.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    /**
     * Reports a period overlap to the user; the wizard stays on its current step.
     */
    override fun onCancelled() {
        Toast.makeText(this, R.string.period_overlap, Toast.LENGTH_LONG).show()
    }


    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onResume() {
        super.onResume()
        presenter.showLoading()
    }


    override fun showMonthRange(startDate: Date, endDate: Date) {
        presenter.showDateRange(startDate, endDate)
    }


    override fun showDateRange(startDate: Date, endDate: Date) {
        presenter.showTimeRange(startDate, endDate)
    }

    override fun showFilteredRange(
        startDate: Date,
        endDate: Date,
        planningAlternateViewModel: AlternateSchedule
    ) {
        presenter.showPeriod(startDate, endDate, planningAlternateViewModel)
    }

    override fun onConfirmed() {

        // Result code 1 equals Activity.RESULT_FIRST_USER, so callers can tell it apart from
        // RESULT_OK, and no planning data is attached.
        setResult(1, Intent())
        finish()
    }

    override fun showBookings(schedule: ArrayList<PlanningSlot>) {
        findViewById<StepperIndicator>(ViewIdResources.stepIndicator).setCurrentStep(stepValidate)
        currentStep = stepValidate
        findViewById<Button>(ViewIdResources.validate_step).setText(R.string.i_validate)

        // The schedule must reach the presenter before the summary fragment is built, because that
        // fragment reads presenter.getSelected().
        presenter.showList(schedule)


        scheduleFragment = PlanningResumeFragment.newInstance(presenter.getSelected())
        showFragment(scheduleFragment!!)

    }

    override fun showBookingLists(
        scheduleViewModelPeriodOne: ArrayList<PlanningSlot>,
        scheduleViewModelPeriodTwo: ArrayList<PlanningSlot>
    ) {

        findViewById<StepperIndicator>(ViewIdResources.stepIndicator).setCurrentStep(stepValidate)
        currentStep = stepValidate
        findViewById<Button>(ViewIdResources.validate_step).setText(R.string.i_validate)

        // Same hand-off as showBookings, with two period lists given to the presenter before the
        // summary fragment reads the selection.
        presenter.showItems(scheduleViewModelPeriodOne, scheduleViewModelPeriodTwo)

        scheduleFragment = PlanningResumeFragment.newInstance(presenter.getSelected())
        showFragment(scheduleFragment!!)
    }

    override fun onRelationSelected(
        enumPlanningType: PlanningLabelType,
        enumAlternateType: AlternateMode
    ) {
        findViewById<StepperIndicator>(ViewIdResources.stepIndicator).setCurrentStep(stepAlternate)
        currentStep = stepAlternate
        findViewById<Button>(ViewIdResources.validate_step).setText(R.string.next)

        // The existing alternate fragment, and its state, is kept unless the planning type
        // changed; AlternateMode is not compared, so a new mode with the same type reuses it.
        if (alternatePlanningFragment == null ||
            alternatePlanningFragment!!.enumPlanningType != enumPlanningType
        ) {
            // When the presenter already holds a planning, as in edit mode, the fragment is seeded
            // from that planning rather than from the two enums.
            alternatePlanningFragment = if (presenter.hasSelectedPlanning()) {
                SelectScheduleFragment.newInstanceFromViewModel(enumPlanningType, presenter.getSelected())
            } else
                SelectScheduleFragment.newInstance(enumPlanningType, enumAlternateType)
            showFragment(alternatePlanningFragment!!)
        } else {
            showFragment(alternatePlanningFragment!!)
        }


    }

    /**
     * Moves back one step: from step 0 it finishes, and from steps 1 or 2 it shows the previous
     * fragment and resets the button and indicator. Any time the needed fragment is null, it
     * finishes instead.
     */
    fun handleBackStep() {
        if (currentStep == stepPlanning) {
            finish()
        } else if (currentStep == stepAlternate) {
            if (planningFragment != null) {
                if (!presenter.hasSelectedPlanning()) {
                    // restorePending is set only when the presenter holds no planning yet.
                    planningFragment!!.restorePending = true
                }

                showFragment(planningFragment!!)
                findViewById<Button>(ViewIdResources.validate_step).setText(R.string.next)
                findViewById<StepperIndicator>(ViewIdResources.stepIndicator).setCurrentStep(stepPlanning)
                currentStep = stepPlanning
                // The kept alternate fragment is flagged with needsRefresh whenever the user steps
                // back past it.
                alternatePlanningFragment?.needsRefresh = true
            } else finish()
        } else if (currentStep == stepValidate) {
            if (alternatePlanningFragment != null) {
                if (!presenter.hasSelectedPlanning()) {
                    alternatePlanningFragment!!.needsRefresh = true
                }
                showFragment(alternatePlanningFragment!!)
                findViewById<Button>(ViewIdResources.validate_step).setText(R.string.next)
                findViewById<StepperIndicator>(ViewIdResources.stepIndicator).setCurrentStep(stepAlternate)
                currentStep = stepAlternate
            } else finish()

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBackStep()
            }
        }

        // The home item is still passed to the base class after the wizard has moved back a step.
        return super.onOptionsItemSelected(item)
    }

}
