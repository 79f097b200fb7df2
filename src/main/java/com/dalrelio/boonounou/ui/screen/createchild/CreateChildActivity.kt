/*
 * Runs a form screen that creates a child or edits an existing one: names, sex, birth date, a
 * weekly schedule or a set of plannings, billing rates and currency, parents, and an optional
 * referring assistant. Simple choices live in activity fields such as scheduleMode, billingType,
 * isGirl, birthDate and selectedCurrency, and in the selected state of the matching buttons.
 * Parents and plannings are held by the injected presenter, which reports back through the view
 * callbacks. Plannings are created or edited in CreatePlanningActivity and come back through
 * onActivityResult. On submit, the names are validated, schedule bodies and billing data are built
 * from the widgets, and one of four presenter calls is chosen by edit mode and by whether planning
 * mode is active.
 */
package com.dalrelio.boonounou.ui.screen.createchild

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.ScheduleBody
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Schedule
import com.dalrelio.boonounou.ui.custom.ParentCustomView
import com.dalrelio.boonounou.ui.custom.PlanningResumeView
import com.dalrelio.boonounou.ui.custom.ScheduleDayCustomView
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity
import javax.inject.Inject
import com.afollestad.materialdialogs.MaterialDialog
import androidx.appcompat.app.AlertDialog
import unnamed.BillingType
import unnamed.ChildBillingData
import unnamed.ChildFormValidator
import unnamed.ClickListenerFactory
import unnamed.CreateChildPresenter
import unnamed.CreateChildView
import unnamed.CurrencyPickedListener
import unnamed.CurrencyPickerDialog
import unnamed.EventEditListener
import unnamed.InfoDismissability
import unnamed.ItemActionListener
import org.threeten.bp.LocalTime
import unnamed.NannyAdapter
import unnamed.NotificationFactory
import unnamed.ParentData
import unnamed.ParentFormFragment
import unnamed.PageSelectedListener
import unnamed.PeriodScheduleHelper
import unnamed.PlanningViewModel
import unnamed.WeekDay
import unnamed.WeekType
import dagger.android.AndroidInjection
import unnamed.localTimeString
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale

class CreateChildActivity : BaseActivity(), CreateChildView, ScheduleDayCustomView.MessageCallback, DatePickerDialog.OnDateSetListener, PageSelectedListener, EventEditListener, ItemActionListener {
    /**
     * Map from view id to looked-up view, created on first use by findViewCached. A stored null
     * means the id was not found, so that id is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private lateinit var refererSpinner : Spinner
    private lateinit var mamLayout : LinearLayout
    /**
     * Backing list for the referer spinner. Index 0 always holds a placeholder entry, so spinner
     * positions map directly onto list indices.
     */
    private var mamAssistants : ArrayList<MamAssmat> = ArrayList()
    /**
     * Referring assistant sent with every create or update call. It is null when the placeholder
     * is chosen or when the picker is hidden.
     */
    private var selectedMamAssmat : MamAssmat? = null

    override fun showChildZeroError() {
        Toast.makeText(this, getString(R.string.child_zero_error), Toast.LENGTH_LONG).show()
    }

    @Inject
    lateinit var notificationFactory : NotificationFactory
    @Inject
    lateinit var clickListenerFactory : ClickListenerFactory
    @Inject
    lateinit var presenter : CreateChildPresenter
    // dialogs
    private var parentDialog : ParentFormFragment? = null
    // data
    private var isModificationMode : Boolean = false
    /**
     * Child being edited, taken from the application's selected child in onCreate. It stays null
     * when the screen is opened for creation.
     */
    private var child : Child? = null
    /**
     * Birth date sent on submit. It starts as the current moment and is replaced by onDateSet or
     * by the edited child's birthday.
     */
    private var birthDate : Date = Date()
    /**
     * These initial values must match the views that onCreate marks as selected (workWeek and
     * billing_none), together with girlChoice for isGirl. Otherwise the form would show one choice
     * while submitting another.
     */
    private var scheduleMode : WeekType = WeekType.WORK_WEEK
    private var billingType : BillingType = BillingType.NONE
    private var isGirl = true
    /**
     * Default currency until the picker changes it. Its ISO code is copied into the billing data
     * on submit.
     */
    private var selectedCurrency : Currency = Currency.getInstance("EUR")

    /**
     * Returns the first schedule entry whose day equals dayNumber. It returns null when there is
     * no child, no schedule list, or no entry for that day. showScheduleDays calls it once for
     * each day from 1 to 7.
     */
    private fun findScheduleForDay(dayNumber : Int) : Schedule? {
        if(child == null || child?.childSchedule == null) return null
        val scheduleFilter = child!!.childSchedule.filter { it.day == dayNumber }
        val filteredSchedules = scheduleFilter.toList()
        if(filteredSchedules.isNotEmpty()) {
            return  filteredSchedules.first()
        }else return null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that presenter and the factories are set
        // before any lifecycle code can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(R.layout.activity_add_child_activity)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold);
        // Marks the default schedule, sex and billing buttons so the UI matches the field defaults
        // declared above.
        findViewCached(R.id.workWeek)!!. isSelected=true
        findViewCached(R.id.girlChoice)!!. isSelected=true
        findViewCached(R.id.billing_none)!!. isSelected=true
        // Shows today's date until the user picks one or the edited child's birthday replaces it.
        showBirthDate(Date())
        (findViewCached(R.id.createChildToolbar) as Toolbar).setTitle("")
        // Both mamLayout and refererSpinner must be assigned before setupListeners, because that
        // method reads them.
        mamLayout = findViewById<LinearLayout>(R.id.mam_layouyt)
        refererSpinner= findViewById<Spinner>(R.id.referer_nanny)
        setSupportActionBar(findViewCached(R.id.createChildToolbar) as Toolbar)
        (findViewCached(R.id.genericScheduleDayCustomView) as ScheduleDayCustomView).setScheduleDayCustomViewMessageCallback(this)
        // Hides the billing layouts so the screen agrees with BillingType.NONE.
        selectNoBilling()
        // Must run before populateForModification. It fills mamAssistants, and the edit path
        // searches that list to preselect the child's referring assistant.
        setupListeners()

        // The presence of the extra alone loads the selected child and fills the form. The boolean
        // it carries only sets isModificationMode, which decides at submit time whether to update
        // or to create.
        if(intent.hasExtra(getModificationKey())) {
            isModificationMode = intent.getBooleanExtra(getModificationKey(), false)
            child = BooNounouApplication.getSelectedChild()
            // This runs before the label change that follows, so the modify text set there
            // replaces the one populateForModification writes.
            populateForModification()

            (findViewCached(R.id.actionAddChildText) as TextView).setText(getString(R.string.modify))
        }

        val btnPickCurrency = findViewById<Button>(R.id.currency_value)
        btnPickCurrency.setOnClickListener {
            // A new picker is built on each tap. Its callback swaps the currency, refreshes every
            // price label and closes the picker.
            val picker = CurrencyPickerDialog.newInstance("Select Currency")
            picker.setOnCurrencyPickedListener(object : CurrencyPickedListener {
                override fun onCurrencyPicked(name: String, code: String, symbol: String, flagResource: Int) {
                    // Currency.getInstance throws IllegalArgumentException for a code the JDK does
                    // not recognise.
                    selectedCurrency = Currency.getInstance(code)
                    updateCurrencySymbols()
                    picker.dismiss()
                }
            })
            picker.show(supportFragmentManager, "CURRENCY_PICKER")
        }
        // Called once at startup so that the labels show the EUR default before any pick.
        updateCurrencySymbols()
    }

    /**
     * Puts the currency's display name on the picker button and its symbol on every price-unit
     * label. Both strings come from the default locale, so the same currency can read differently
     * on different devices.
     */
    private fun updateCurrencySymbols() {
        findViewById<Button>(R.id.currency_value)!!. setText(selectedCurrency.displayName)
        (findViewCached(R.id.billing_hour_price_sigle) as TextView). setText(selectedCurrency.symbol)
        (findViewCached(R.id.billing_month_price_sigle) as TextView). setText(selectedCurrency.symbol)
        findViewById<TextView>(R.id.month_extra_price_sigle)!!.text=selectedCurrency.symbol
        findViewById<TextView>(R.id.month_meal_price_sigle)!!.text=selectedCurrency.symbol
        findViewById<TextView>(R.id.month_maintenance_price_sigle)!!.text=selectedCurrency.symbol

        findViewById<TextView>(R.id.billing_kms_rate_sigle)!!.text=selectedCurrency.symbol
        findViewById<TextView>(R.id.billing_holidays_sigle)!!.text=selectedCurrency.symbol
        findViewById<TextView>(R.id.billing_snack_rate_sigle)!!.text=selectedCurrency.symbol
    }

    /**
     * Wires the form's click handlers. Most of them only toggle state; a request is sent only from
     * actionAddChild, through submitChild.
     */
    private fun setupListeners() {
        findViewCached(R.id.actionAddParent)!!.setOnClickListener { openAddParentDialog() }
        findViewCached(R.id.boyChoice)!!.setOnClickListener { selectBoy() }
        findViewCached(R.id.girlChoice)!!.setOnClickListener { selectGirl() }
        findViewCached(R.id.dateOfBirthLayout)!!.setOnClickListener { showDatePicker() }
        findViewCached(R.id.actionAddChild)!!.setOnClickListener { submitChild() }
        findViewCached(R.id.free)!!.setOnClickListener { selectFreeSchedule() }
        findViewCached(R.id.custom)!!.setOnClickListener { selectCustomWeek() }
        findViewCached(R.id.workWeek)!!.setOnClickListener { selectWorkWeek() }
        findViewCached(R.id.planning)!!.setOnClickListener { selectPlanning() }
        findViewCached(R.id.billing_none)!!.setOnClickListener { selectNoBilling() }
        findViewCached(R.id.billing_monthly)!!.setOnClickListener { selectMonthlyBilling() }
        findViewCached(R.id.billing_actualcost)!!.setOnClickListener { selectActualCostBilling() }
        (findViewCached(R.id.add_new_planning) as Button).setOnClickListener {
            // Passes the current plannings so CreatePlanningActivity knows the existing ones. The
            // result returns under the add-planning request code and is handled in
            // onActivityResult.
            val intent = Intent(this@CreateChildActivity, CreatePlanningActivity::class.java)
            intent.putParcelableArrayListExtra(CreatePlanningActivity.existingPlanningListKey, presenter.plannings)
            startActivityForResult(intent, getAddPlanningRequest())
        }

        val maintenanceInfoImage = findViewCached(R.id.maintenance_info) as ImageView
        maintenanceInfoImage.setOnClickListener {
            // A plain informational alert whose only button closes it.
            val b = AlertDialog.Builder(this@CreateChildActivity)
            b.setTitle(getString(R.string.billing_maintenance_information))
            b.setMessage(getString(R.string.billing_maintenace_message))
            b.setPositiveButton(android.R.string.yes, null)
            b.show()
        }

        // fill mam list
        if(BooNounouApplication.getCurrentUser() != null && BooNounouApplication.getCurrentUser()!!.isMam == 1 && !BooNounouApplication.getCurrentUser()!!.mamAssistants.isNullOrEmpty()) {
            mamLayout.visibility = View.VISIBLE
            mamAssistants = ArrayList()
            // The placeholder with empty fields and a prompt name takes position 0. For example,
            // with two assistants the list holds three entries, and spinner position 2 selects the
            // second assistant.
            mamAssistants.add(MamAssmat("", getString(R.string.choose_refere_ass_mat), "", "", ""))
            if(!BooNounouApplication.getCurrentUser()!!.mamAssistants.isNullOrEmpty()) {
                mamAssistants.addAll(ArrayList(BooNounouApplication.getCurrentUser()!!.mamAssistants!!))
            }
            val adapter = NannyAdapter(this@CreateChildActivity, android.R.layout.simple_spinner_item)
            refererSpinner.adapter = adapter
            adapter.setNannies(mamAssistants)
            refererSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    // Position 0 is the placeholder, so choosing it clears the selection instead
                    // of sending an entry with empty fields.
                    if(i > 0) {
                        selectedMamAssmat = mamAssistants[i]
                    }else selectedMamAssmat = null
                }
                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }else mamLayout.visibility = View.GONE
    }

    /**
     * Fills every form section from child. It needs child to be non-null: the loadParents call
     * dereferences it with !!.
     */
    private fun populateForModification() {
        (findViewCached(R.id.actionAddChildText) as TextView).setText(R.string.add_child__modify)
        (findViewCached(R.id.lastname) as EditText).setText(child?.childName)
        (findViewCached(R.id.firstname) as EditText).setText(child?.childFirstname)

        // A missing birthday falls back to today and shows an error toast, so birthDate never
        // stays at a stale value.
        if(child?.childBirthday != null) {
            showBirthDate(child?.childBirthday!!)
            birthDate = child?.childBirthday!!
        }else {
            birthDate = Date()
            showBirthDate(birthDate)
            Toast.makeText(this, getString(R.string.birthday_error), Toast.LENGTH_LONG).show()
        }

        // Compares with "F" ignoring case, the same value as SEX_FEMALE. Any other value,
        // including a null childSex, is treated as a boy.
        isGirl = child?.childSex.equals("F", false)
        presenter.loadParents(child!!.childParent)

        if(child?.childSex.equals(SEX_FEMALE, false)) {
            findViewCached(R.id.girlChoice)!!.isSelected = true
            findViewCached(R.id.boyChoice)!!.isSelected = false
        }else {
            findViewCached(R.id.boyChoice)!!.isSelected = true
            findViewCached(R.id.girlChoice)!!.isSelected = false
        }

        // Chooses the schedule mode in this order: periods first, then per-day schedules, then
        // free. Period views are added before selectPlanning reveals their container.
        if(child?.childPeriod != null && child!!.childPeriod.isNotEmpty()) {
            addPlanningViews(child!!.childPeriod)
            selectPlanning()
        } else if(child?.childSchedule != null && child!!.childSchedule.isNotEmpty()) {
            // The day rows are built from the child's schedule before selectCustomWeek makes their
            // layout visible.
            showScheduleDays()
            selectCustomWeek()
        } else selectFreeSchedule()

        // childMonthBill is matched against the BillingType codes. Any value other than NONE or
        // MONTHLY goes to the actual-cost branch, which fills the hourly price.
        if(child != null && child!!.childMonthBill == BillingType.NONE.code) {
            selectNoBilling()
        } else if(child != null && child!!.childMonthBill == BillingType.MONTHLY.code) {
            selectMonthlyBilling()

            val tfMonth = findViewById<EditText>(R.id.billing_month)
            val tfMonthNbDay = findViewById<EditText>(R.id.billing_month_nb_day)
            val tfMonthNbHours = findViewById<EditText>(R.id.billing_month_nb_hours)
            tfMonth.setText(child!!.childMonthRate.toString())
            // toInt truncates, so a stored 20.5 days shows as "20". A null day or hour count
            // throws at the !!.
            tfMonthNbDay.setText(child?.childMonthNbDay!!.toInt().toString())
            tfMonthNbHours.setText(child?.childMonthNbHour!!.toInt().toString())
        } else {
            selectActualCostBilling()

            val tfActualCost = findViewById<EditText>(R.id.billing_hour_price)
            tfActualCost.setText(child?.childHourlyRate.toString())
        }

        // The shared rate fields are filled for every billing type. Double.toString renders a rate
        // of 10 as "10.0".
        val tfExtraHours = findViewById<EditText>(R.id.billing_extra_hours)
        val tfMeal = findViewById<EditText>(R.id.billing_meal)
        val tfMaintenance = findViewById<EditText>(R.id.billing_maintenance_price)
        val tfSnack = findViewById<EditText>(R.id.billing_snack_rate)
        val tfHolidays = findViewById<EditText>(R.id.billing_holidays_rate)
        val tfKms = findViewById<EditText>(R.id.billing_kms_rate)
        tfExtraHours.setText(child?.childExtraHourlyRate.toString())
        tfMeal.setText(child?.childMealRate.toString())
        tfMaintenance.setText(child?.childMaintenanceRate.toString())
        tfSnack.setText(child?.childSnackRate.toString())
        tfHolidays.setText(child?.childHolidayRate.toString())
        tfKms.setText(child?.childKmsRate.toString())

        // Finds the assistant by id with a linear scan. indexOfMam stays -1 when there is no
        // match, and the spinner then keeps the placeholder.
        if(child?.mamAssistant != null) {
            val assmatId = child?.mamAssistant!!.id
            var indexOfMam = -1
            for(i in mamAssistants.indices) {
                val nanny = mamAssistants[i]
                if(nanny.id == assmatId) {
                    indexOfMam = i
                    break
                }
            }
            if(indexOfMam > -1) {
                // Moving the spinner lets the listener installed in setupListeners set
                // selectedMamAssmat to the matching entry.
                refererSpinner.setSelection(indexOfMam)
            }
        }
    }

    /** add a resume view for each period of the child */
    private fun addPlanningViews(periods: List<Period>) {
        // Each period is turned into a weekly plan and registered with the presenter. The position
        // the presenter returns is stored in the resume view, so later edit and remove callbacks
        // can identify that planning.
        for (period in periods) {
            val planning = PeriodScheduleHelper.buildWeekPlan(period)
            val position = presenter.addPlanning(planning)
            (findViewCached(R.id.empty_planning_message) as TextView).visibility = View.GONE
            (findViewCached(R.id.planning_container) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.planning_container) as LinearLayout).addView(PlanningResumeView(this@CreateChildActivity, planning, this@CreateChildActivity, position))
        }
    }

    /**
     * DatePicker gives a zero-based month, the same convention as Calendar.MONTH, so it is passed
     * straight through. The time of day stays at the current clock time because only the date
     * fields are set.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        birthDate = calendar.time
        onBirthDateChanged(birthDate)
    }

    override fun onResume() {
        super.onResume()
        // The presenter's onResume here pairs with its onStop in onPause.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back, including the slide-out animation, and the
        // item is still passed to the superclass.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Each of the four schedule selectors below selects only its own button and sets scheduleMode,
     * which submitChild reads to build the schedules. Each one then shows its matching container.
     */
    private fun selectCustomWeek() {
        findViewCached(R.id.workWeek)!!.isSelected=false
        findViewCached(R.id.free)!!.isSelected=false
        findViewCached(R.id.custom)!!.isSelected=true
        findViewCached(R.id.planning)!!.isSelected=false
        scheduleMode = WeekType.CUSTOM_WEEK
        showScheduleDetails()
    }

    private fun selectPlanning() {
        findViewCached(R.id.workWeek)!!.isSelected=false
        findViewCached(R.id.custom)!!.isSelected=false
        findViewCached(R.id.free)!!.isSelected=false
        findViewCached(R.id.planning)!!.isSelected=true
        scheduleMode = WeekType.PLANNING
        showPlanningLayout()
    }

    /**
     * Each of the four show helpers makes exactly one of the four schedule containers visible and
     * hides the other three.
     */
    private fun showPlanningLayout() {
        findViewCached(R.id.planning_view_container)!!.visibility = View.VISIBLE
        findViewCached(R.id.detailsScheduleDayLayout)!!.visibility = View.GONE
        findViewCached(R.id.genericScheduleDayCustomView)!!.visibility = View.GONE
        findViewCached(R.id.freeScheduleMessage)!!.visibility = View.GONE
    }

    private fun selectWorkWeek() {
        findViewCached(R.id.workWeek)!!.isSelected=true
        findViewCached(R.id.custom)!!.isSelected=false
        findViewCached(R.id.free)!!.isSelected=false
        findViewCached(R.id.planning)!!.isSelected=false
        scheduleMode = WeekType.WORK_WEEK
        showGenericScheduleLayout()
    }

    private fun selectFreeSchedule() {
        findViewCached(R.id.workWeek)!!.isSelected=false
        findViewCached(R.id.custom)!!.isSelected=false
        findViewCached(R.id.free)!!.isSelected=true
        findViewCached(R.id.planning)!!.isSelected=false
        scheduleMode = WeekType.FREE
        showFreeScheduleMessage()
    }

    /**
     * The dialog opens on the current birthDate. Because this activity is the listener, the chosen
     * date arrives in onDateSet.
     */
    private fun showDatePicker() {
        val myCalendar = Calendar.getInstance()
        myCalendar.time = birthDate
        val datePickerDialog = DatePickerDialog(this, this, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()
    }

    private fun selectGirl() {
        // Does nothing when girl is already chosen, so repeated taps do not change state.
        if(!isGirl) {
            findViewCached(R.id.girlChoice)!!.isSelected=true
            findViewCached(R.id.boyChoice)!!.isSelected=false
            isGirl = true
        }
    }

    private fun selectBoy() {
        if(isGirl) {
            findViewCached(R.id.girlChoice)!!.isSelected=false
            findViewCached(R.id.boyChoice)!!.isSelected=true
            isGirl = false
        }
    }

    /** present the add parent dialog */
    private fun openAddParentDialog() {
        // A new form is created on each open and kept in parentDialog, so dismissParentDialog can
        // close it after the parents reload or after an error.
        parentDialog = ParentFormFragment.create()
        parentDialog!!.show(supportFragmentManager, "add_parent_dialog")
    }

    /** hide the keyboard and the parent dialog, then show the parent list */
    override fun onParentsLoaded(parentList: List<ParentData>) {
        hideKeyboard3()
        dismissParentDialog()
        showParents(parentList)
    }

    /**
     * Presenter callback after a successful edit: confirms with a toast and closes the screen.
     */
    override fun onChildUpdated() {
        Toast.makeText(this, getString(R.string.update_child_success), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Only redraws the date labels. The caller, onDateSet, has already stored birthDate.
     */
    fun onBirthDateChanged(date: Date) {
        showBirthDate(date)
    }

    /** show display the selected birth date at the ui
     * @param selectedDate
     */
    private fun showBirthDate(selectedDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        val selectedDay = calendar[Calendar.DAY_OF_MONTH]
        // "%tB" formats the full month name in the default locale, so the month label shows a word
        // rather than a number.
        val selectedMonth = String.format(Locale.getDefault(), "%tB", calendar)
        val selectedYear = calendar[Calendar.YEAR]
        (findViewCached(R.id.birthDay) as TextView).text = selectedDay.toString()
        (findViewCached(R.id.birthMonth) as TextView).text = selectedMonth
        (findViewCached(R.id.birthYear) as TextView).text = selectedYear.toString()
    }

    /** validate the form and perform the operation */
    private fun submitChild() {
        // The submit button is disabled first. showErrorDialog2 or onChildCreateFinished
        // re-enables it, and a validation failure also goes through showErrorDialog2.
        findViewCached(R.id.actionAddChild)!!.isEnabled = false

        // Checks the last name and first name. A failure carries the string resource that is shown
        // in the snackbar.
        val validation = ChildFormValidator.validate(
                (findViewCached(R.id.lastname) as EditText).text.toString(),
                (findViewCached(R.id.firstname) as EditText).text.toString()
        )

        if(validation.successful) {
            // send the request to the server
            (findViewCached(R.id.createChildProgress) as ProgressBar).visibility = View.VISIBLE
            (findViewCached(R.id.actionAddChild) as LinearLayout).visibility = View.INVISIBLE

            // This list stays empty in FREE and PLANNING modes.
            val schedules = ArrayList<ScheduleBody>()

            // Work-week mode copies the single generic arrival and departure times onto days 1
            // through dayCount. For example, with a dayCount of 5 it produces five bodies for days
            // "1" to "5".
            if(scheduleMode == WeekType.WORK_WEEK) {
                val arrivalTime = (findViewCached(R.id.genericScheduleDayCustomView) as ScheduleDayCustomView).arrivalTime
                val departureTime = (findViewCached(R.id.genericScheduleDayCustomView) as ScheduleDayCustomView).departureTime
                val workDays = scheduleMode.dayCount
                for (i in 1..workDays) {
                    val s = ScheduleBody()
                    s.begin = localTimeString("", arrivalTime)
                    s.end = localTimeString("", departureTime)
                    s.day = i.toString()
                    schedules.add(s)
                }
            } else if(scheduleMode == WeekType.ALL_WEEK) {
                val arrivalTime = (findViewCached(R.id.genericScheduleDayCustomView) as ScheduleDayCustomView).arrivalTime
                val departureTime = (findViewCached(R.id.genericScheduleDayCustomView) as ScheduleDayCustomView).departureTime
                val workDays = scheduleMode.dayCount
                for (i in 1..workDays) {
                    val s = ScheduleBody()
                    s.begin = localTimeString("", arrivalTime)
                    s.end = localTimeString("", departureTime)
                    s.day = i.toString()
                    schedules.add(s)
                }
            }else if(scheduleMode == WeekType.CUSTOM_WEEK) {
                // Custom mode sends only the active ScheduleDayCustomView rows, each with its own
                // dayNumber and times. Other child views are skipped. The local name child hides
                // the field of the same name inside this loop.
                for(i in 0 until (findViewCached(R.id.detailsScheduleDayLayout) as LinearLayout).childCount) {
                    val child = (findViewCached(R.id.detailsScheduleDayLayout) as LinearLayout).getChildAt(i)

                    if(child is ScheduleDayCustomView) {
                        if(child.isActive) {
                            val s = ScheduleBody()
                            s.begin = localTimeString("", child.arrivalTime)
                            s.end = localTimeString("", child.departureTime)
                            s.day = child.dayNumber.toString()
                            schedules.add(s)
                        }
                    }
                }
            }

            val firstName = (findViewCached(R.id.firstname) as EditText).text.toString()
            val lastName = (findViewCached(R.id.lastname) as EditText).text.toString()
            // Sex is sent as "F" or "M", the same values populateForModification reads back.
            val sex = if(isGirl) SEX_FEMALE else SEX_MALE

            // get billing information
            val chidBillingData = ChildBillingData()
            // Billing type and ISO currency code are set before parsing, so they are present even
            // if parsing fails.
            chidBillingData.enumChildBillingType = this.billingType
            chidBillingData.currency = this.selectedCurrency.currencyCode


            // allFine becomes true only after every parse in the block succeeds. Any exception,
            // such as NumberFormatException from a blank field, leaves it false.
            var allFine = false
            try {
                val tfExtraHours = findViewById<EditText>(R.id.billing_extra_hours)
                val tfMeal = findViewById<EditText>(R.id.billing_meal)
                val tfMaintenance = findViewById<EditText>(R.id.billing_maintenance_price)
                val tfSnack = findViewById<EditText>(R.id.billing_snack_rate)
                val tfHolidays = findViewById<EditText>(R.id.billing_holidays_rate)
                val tfKms = findViewById<EditText>(R.id.billing_kms_rate)

                // The six shared rate fields are parsed for every billing type. parseDouble
                // accepts "12.5" but throws on "12,5" or on an empty string.
                chidBillingData.tarifValue = java.lang.Double.parseDouble(tfExtraHours.text.toString())
                chidBillingData.oldTarif = java.lang.Double.parseDouble(tfMeal.text.toString())
                chidBillingData.oldValue = java.lang.Double.parseDouble(tfMaintenance.text.toString())
                chidBillingData.totalValue = java.lang.Double.parseDouble(tfSnack.text.toString())
                chidBillingData.resultValue = java.lang.Double.parseDouble(tfHolidays.text.toString())
                chidBillingData.extraValue = java.lang.Double.parseDouble(tfKms.text.toString())

                // Monthly billing also parses the month rate, day count and hour count.
                // Actual-cost billing parses the hourly price. NONE adds nothing further.
                if(billingType == BillingType.MONTHLY) {
                    val tfMonth = findViewById<EditText>(R.id.billing_month)
                    val tfMonthNbDay = findViewById<EditText>(R.id.billing_month_nb_day)
                    val tfMonthNbHours = findViewById<EditText>(R.id.billing_month_nb_hours)

                    chidBillingData.oldResult = java.lang.Double.parseDouble(tfMonth.text.toString())
                    chidBillingData.oldHours = java.lang.Double.parseDouble(tfMonthNbDay.text.toString())
                    chidBillingData.oldTotal = java.lang.Double.parseDouble(tfMonthNbHours.text.toString())
                } else if(billingType == BillingType.ACTUAL_COST) {
                    val tfActualCost = findViewById<EditText>(R.id.billing_hour_price)
                    chidBillingData.hours = java.lang.Double.parseDouble(tfActualCost.text.toString())
                }

                allFine = true
            }catch (ex : Exception) {}

            // Picks one of four calls: update or create, each in a planning or non-planning form.
            // The update calls need child and its childIdentifier to be non-null.
            // createChildWithPeriod takes no schedules, while updateChildWithPeriod receives the
            // empty list.
            if(allFine) {
                if(isModificationMode) {
                    if(scheduleMode != WeekType.PLANNING) presenter.updateChild(child!!.childIdentifier!!, firstName, lastName, sex, birthDate, schedules, chidBillingData, selectedMamAssmat)
                    else presenter.updateChildWithPeriod(child!!.childIdentifier!!, firstName, lastName, sex, birthDate, schedules, chidBillingData, selectedMamAssmat)
                } else {
                    if (scheduleMode != WeekType.PLANNING) presenter.createChild(firstName, lastName, sex, birthDate, schedules, chidBillingData, selectedMamAssmat)
                    else presenter.createChildWithPeriod(firstName, lastName, sex, birthDate, chidBillingData, selectedMamAssmat)
                }
            } else showErrorDialog2(R.string.creation_billing_data_error)
            // The keyboard is hidden whether the request was sent or the billing error was shown.
            hideKeyboard3()
        }else {
            showErrorDialog2(validation.messageResId)
        }
    }

    /**
     * Presenter callback after a create: restores the submit button and spinner, closes any parent
     * form, then shows the max-child dialog.
     */
    override fun onChildCreateFinished() {
        findViewCached(R.id.actionAddChild)!!.isEnabled = true
        (findViewCached(R.id.createChildProgress) as ProgressBar).visibility = View.INVISIBLE
        (findViewCached(R.id.actionAddChild) as LinearLayout).visibility = View.VISIBLE
        dismissParentDialog()
        showMaxChildDialog()
    }

    /** show the non cancelable max child dialog */
    private fun showMaxChildDialog() {
        // The layout is inflated without a parent. Because the dialog is not cancelable, only its
        // OK button, through DialogDismissListener, can close it.
        val dialogView = layoutInflater.inflate(R.layout.dialog_dalrelio_max_child, null)
        val okButton = dialogView.findViewById<Button>(R.id.okButton)
        val builder = MaterialDialog.Builder(this)
        builder.cancelable(false)
        builder.customView(dialogView, false)
        val dialog = builder.build()
        okButton.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

    /**
     * Restores the submit UI in the same way as onChildCreateFinished and closes the parent form.
     * It then shows an indefinite snackbar that cannot be dismissed.
     */
    fun showErrorDialog2(errorMessageResId: Int) {
        findViewCached(R.id.actionAddChild)!!.isEnabled = true
        (findViewCached(R.id.createChildProgress) as ProgressBar).visibility = View.INVISIBLE
        (findViewCached(R.id.actionAddChild) as LinearLayout).visibility = View.VISIBLE
        dismissParentDialog()

        val snackbar = notificationFactory.createActionSnackbar(findViewCached(R.id.createChildCoordinatorLayout) as CoordinatorLayout, errorMessageResId, Snackbar.LENGTH_INDEFINITE, InfoDismissability.INFO_UNDISMISSABLE, clickListenerFactory.createSnackbarListener())
        snackbar.show()
    }

    override fun showInfoMessage(messageResId: Int) {
        // Same snackbar as in showErrorDialog2, but the submit button and progress state are left
        // as they are.
        val snackbar = notificationFactory.createActionSnackbar(findViewCached(R.id.createChildCoordinatorLayout) as CoordinatorLayout, messageResId, Snackbar.LENGTH_INDEFINITE, InfoDismissability.INFO_UNDISMISSABLE, clickListenerFactory.createSnackbarListener())
        snackbar.show()
    }

    override fun onPageSelected(position: Int) {
        // the user click on the parent to edit it
        val parentViewModel = presenter.getParent(position)
        parentDialog = ParentFormFragment.createForEdition(parentViewModel)
        parentDialog!!.show(supportFragmentManager, "add_parent_dialog")
    }

    override fun onActivitySelected(parentViewModel: ParentData) {
        presenter.updateParent(parentViewModel)
    }

    /**
     * Rebuilds the day rows for days 1 to 7, removing the old rows first so repeated calls do not
     * duplicate them. Times are parsed as ISO local times: "08:30" becomes hour 8, minute 30. Days
     * with no entry are added as inactive rows.
     */
    fun showScheduleDays() {
        val layout = findViewCached(R.id.detailsScheduleDayLayout) as LinearLayout
        layout.removeAllViews()
        for(i in FIRST_SCHEDULE_DAY..LAST_SCHEDULE_DAY) {
            val schedule = findScheduleForDay(i)
            val weekDay = WeekDay.fromDayNumber(i)
            val dayView = ScheduleDayCustomView(this, i, getString(weekDay.dayNameRes), true)
            if (schedule != null) {
                // configure the day view
                val fromDate = LocalTime.parse(schedule.begin)
                val toDate = LocalTime.parse(schedule.end)
                dayView.setArrivalTime(fromDate.hour, fromDate.minute)
                dayView.setDepartureTime(toDate.hour, toDate.minute)
                dayView.isActive = true
                dayView.setScheduleDayCustomViewMessageCallback(this)
            } else {
                dayView.isActive = false
                dayView.setScheduleDayCustomViewMessageCallback(this)
            }
            (findViewCached(R.id.detailsScheduleDayLayout) as LinearLayout).addView(dayView)
        }
        findViewCached(R.id.detailsScheduleDayLayout)!!.visibility = View.VISIBLE
        findViewCached(R.id.genericScheduleDayCustomView)!!.visibility = View.GONE
    }

    private fun showScheduleDetails() {
        findViewCached(R.id.detailsScheduleDayLayout)!!.visibility = View.VISIBLE
        findViewCached(R.id.genericScheduleDayCustomView)!!.visibility = View.GONE
        findViewCached(R.id.freeScheduleMessage)!!.visibility = View.GONE
        findViewCached(R.id.planning_view_container)!!.visibility = View.GONE
    }

    private fun showGenericScheduleLayout() {
        findViewCached(R.id.detailsScheduleDayLayout)!!.visibility = View.GONE
        findViewCached(R.id.genericScheduleDayCustomView)!!.visibility = View.VISIBLE
        findViewCached(R.id.freeScheduleMessage)!!.visibility = View.GONE
        findViewCached(R.id.planning_view_container)!!.visibility = View.GONE
    }

    private fun showFreeScheduleMessage() {
        findViewCached(R.id.detailsScheduleDayLayout)!!.visibility = View.GONE
        findViewCached(R.id.genericScheduleDayCustomView)!!.visibility = View.GONE
        findViewCached(R.id.freeScheduleMessage)!!.visibility = View.VISIBLE
        findViewCached(R.id.planning_view_container)!!.visibility = View.GONE
    }

    /** show the created & updated parent list */
    fun showParents(parentList: List<ParentData>) {
        // An empty list shows the no-parent card. Otherwise the container is cleared and refilled,
        // so it always mirrors the latest list with no duplicates.
        val parentViews = ArrayList<ParentCustomView>()
        if (parentList.isEmpty()) {
            (findViewCached(R.id.noParentLayout) as CardView).visibility = View.VISIBLE
            (findViewCached(R.id.parentLayout) as LinearLayout).visibility = View.GONE
        }else {
            for(p in parentList) {
                parentViews.add(ParentCustomView(this@CreateChildActivity, p, this@CreateChildActivity))
            }
            (findViewCached(R.id.noParentLayout) as CardView).visibility = View.GONE
            (findViewCached(R.id.parentLayout) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.parentLayout) as LinearLayout).removeAllViews()
            for(pView in parentViews) {
                (findViewCached(R.id.parentLayout) as LinearLayout).addView(pView)
            }
        }
    }

    override fun onEventDetails(parentName: String, parentFirstName: String, sex: Int, parentNumber: String, parentEmail: String, parentOtherPrecison: String) {
        // Values from the parent form go to the presenter, which is expected to report back
        // through onParentsLoaded.
        presenter.addParent(parentName, parentFirstName, sex, parentNumber, parentEmail, parentOtherPrecison)
        hideKeyboard3()
    }

    /** dismiss the parent dialog if it is shown */
    private fun dismissParentDialog() {
        // Dismisses only when the dialog is attached. parentDialog is null until the first open.
        if(parentDialog != null && parentDialog!!.isAdded)
            parentDialog!!.dismiss()
    }

    private fun hideKeyboard3() {
        // Uses firstname's window token; every field of the form belongs to the same activity
        // window.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isAcceptingText) {
            manager.hideSoftInputFromWindow((findViewCached(R.id.firstname) as EditText).windowToken, 0)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse of the entry animation set in onCreate.
        overridePendingTransition (R.anim.hold, R.anim.slide_out_down);
    }

    /**
     * Not cancelable, so the user can leave only through its button, which finishes the activity.
     */
    override fun showCreateSuccessDialog() {
        val aDialog = AlertDialog.Builder(this@CreateChildActivity)
        aDialog.setTitle(R.string.create_chils_success_title)
        aDialog.setMessage(R.string.create_chils_success)
        aDialog.setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { _, _ -> finish() })
        aDialog.setCancelable(false)
        aDialog.show()
    }

    override fun showErrorMessage(messageId: Int) {
        showErrorDialog2(messageId)
    }

    override fun onItemRemoved(position: Int) {
        // Opens CreatePlanningActivity on the planning at position and passes the full list. The
        // position is stored so the modify result can replace the right entry.
        editedPlanningPosition = position
        val modifyPlanningIntent = Intent(this@CreateChildActivity, CreatePlanningActivity::class.java)
        modifyPlanningIntent.putParcelableArrayListExtra(CreatePlanningActivity.existingPlanningListKey, presenter.plannings)
        modifyPlanningIntent.putExtra(CreatePlanningActivity.modifyingPlanningIndexKey, position)
        startActivityForResult(modifyPlanningIntent, REQUEST_MODIFY_PLANNING)
    }

    override fun onItemAttached(position: Int, clickedView: View) {
        // Removes the planning from the presenter and its view from the container. When
        // removePlanning returns false, the empty message is shown instead. Otherwise every view
        // is rebuilt with positions renumbered from 0: removing position 1 of three leaves two
        // views numbered 0 and 1.
        val planningEmptied = presenter.removePlanning(position)
        (findViewCached(R.id.planning_container) as LinearLayout).removeView(clickedView)
        if (!planningEmptied) {
            (findViewCached(R.id.empty_planning_message) as TextView).visibility = View.VISIBLE
            (findViewCached(R.id.planning_container) as LinearLayout).visibility = View.GONE
        } else {
            (findViewCached(R.id.planning_container) as LinearLayout).removeAllViews()
            var i = 0
            for (plannings in presenter.plannings) {
                (findViewCached(R.id.planning_container) as LinearLayout).addView(PlanningResumeView(this@CreateChildActivity, plannings, this@CreateChildActivity, i++))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An add result appends the planning to the presenter and a resume view at the position
        // the presenter returns. Both branches need the returned intent to carry the planning
        // extra, or the !! throws.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_PLANNING) {
            val planning = data!!.getParcelableExtra<PlanningViewModel>(EXTRA_PLANNING)!!
            val position = presenter.addPlanning(planning)
            (findViewCached(R.id.empty_planning_message) as TextView).visibility = View.GONE
            (findViewCached(R.id.planning_container) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.planning_container) as LinearLayout).addView(PlanningResumeView(this@CreateChildActivity, planning, this@CreateChildActivity, position))
        } else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_MODIFY_PLANNING) {
            val planning = data!!.getParcelableExtra<PlanningViewModel>(EXTRA_PLANNING)!!
            // Replaces the view at the stored index and the presenter entry, then resets the
            // marker so a stale result cannot overwrite another planning.
            if(editedPlanningPosition > -1) {
                (findViewCached(R.id.planning_container) as LinearLayout).removeViewAt(editedPlanningPosition)
                (findViewCached(R.id.planning_container) as LinearLayout).addView(PlanningResumeView(this@CreateChildActivity, planning, this@CreateChildActivity, editedPlanningPosition))
                presenter.replacePlanning(planning, editedPlanningPosition)
                editedPlanningPosition = -1
            }
        }else if(resultCode == 1) {
            Toast.makeText(this@CreateChildActivity, getString(R.string.planning_modify_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * -1 means no planning edit is pending. onItemRemoved sets it, and a modify result clears it.
     */
    private var editedPlanningPosition = -1

    override fun onSubType(position: Int) {
        // Removes the parent at position from the presenter's list.
        presenter.removeParent(position)
    }

    /**
     * Each of the three billing selectors below selects only its own button and sets billingType,
     * which submitChild reads to choose the fields to parse. Monthly shows the month fields and
     * hides the hourly price.
     */
    private fun selectMonthlyBilling() {
        findViewCached(R.id.billing_none)!!.isSelected=false
        findViewCached(R.id.billing_monthly)!!.isSelected=true
        findViewCached(R.id.billing_actualcost)!!.isSelected=false
        billingType = BillingType.MONTHLY

        findViewCached(R.id.no_billing_text)!!.visibility = View.GONE
        findViewCached(R.id.billing_specific_layout)!!.visibility = View.VISIBLE
        findViewCached(R.id.billing_generic_layout)!!.visibility = View.VISIBLE
        findViewCached(R.id.monthly_layout)!!.visibility = View.VISIBLE
        findViewCached(R.id.hour_price_layout)!!.visibility = View.GONE
    }

    /**
     * Actual cost shows the hourly price field and hides the month fields.
     */
    private fun selectActualCostBilling() {
        findViewCached(R.id.billing_none)!!.isSelected=false
        findViewCached(R.id.billing_monthly)!!.isSelected=false
        findViewCached(R.id.billing_actualcost)!!.isSelected=true
        billingType = BillingType.ACTUAL_COST

        findViewCached(R.id.no_billing_text)!!.visibility = View.GONE
        findViewCached(R.id.billing_specific_layout)!!.visibility = View.VISIBLE
        findViewCached(R.id.billing_generic_layout)!!.visibility = View.VISIBLE
        findViewCached(R.id.monthly_layout)!!.visibility = View.GONE
        findViewCached(R.id.hour_price_layout)!!.visibility = View.VISIBLE
    }

    /**
     * Shows the no-billing text and hides both the generic and the specific billing layouts.
     */
    private fun selectNoBilling() {
        findViewCached(R.id.billing_none)!!.isSelected=true
        findViewCached(R.id.billing_monthly)!!.isSelected=false
        findViewCached(R.id.billing_actualcost)!!.isSelected=false
        billingType = BillingType.NONE

        findViewCached(R.id.no_billing_text)!!.visibility = View.VISIBLE
        findViewCached(R.id.billing_specific_layout)!!.visibility = View.GONE
        findViewCached(R.id.billing_generic_layout)!!.visibility = View.GONE
    }

    /**
     * Looks up each id with findViewById at most once while the view exists, then serves it from
     * viewCache. An id with no matching view returns null and is searched again on the next call.
     */
    fun findViewCached(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    /**
     * FIRST_SCHEDULE_DAY and LAST_SCHEDULE_DAY bound the day loop in showScheduleDays. The getters
     * expose the private intent keys and the add-planning request code to other screens. The two
     * request codes let onActivityResult tell an added planning from a modified one.
     */
    companion object {
        var SEX_FEMALE = "F"
        var SEX_MALE = "M"
        var FIRST_SCHEDULE_DAY : Int = 1
        var LAST_SCHEDULE_DAY : Int = 7

        fun getAddPlanningRequest() : Int = REQUEST_ADD_PLANNING

        fun getModificationKey() : String = EXTRA_MODIFICATION_MODE
        fun getChildKey() : String = EXTRA_CHILD
        fun getPlanningKey() : String = EXTRA_PLANNING

        private var EXTRA_MODIFICATION_MODE = "isModificationMode"
        private var EXTRA_PLANNING = "KEY_FOR_PLANNING"
        private var EXTRA_CHILD = "KEY_FOR_CHILD"
        private var REQUEST_ADD_PLANNING = 205
        private var REQUEST_MODIFY_PLANNING = 305
    }
}
