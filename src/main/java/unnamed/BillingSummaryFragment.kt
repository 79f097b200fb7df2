/*
 * The monthly billing screen for one child. It lays out every line of a
 * ChildBillingViewModel.MonthlyBillingModel with the currency symbol, two summary amounts and a
 * list of extras, and it opens one bottom sheet per line for editing. onViewCreated finds the
 * views, wires the mode switch and the create, visibility, download and detail buttons, registers
 * the LiveData observers and draws the current model once. After that the observers drive the
 * display. A new model redraws everything through renderMonthly, while the billing type, creation
 * status, PDF and validation results switch between the bill, the no-bill panel and the disabled
 * panel, or show toasts.
 */
package unnamed

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.BillingExtra
import com.dalrelio.boonounou.ui.screen.billing.PDFBillingActivity
import javax.inject.Inject

class BillingSummaryFragment : BasePermissionFragment(), AllergieFragmentContract, ExtrasAdapter.ExtraAdapterListener {

    /**
     * A named companion whose create() returns a new instance without arguments.
     */
    companion object Factory {
        fun create(): BillingSummaryFragment = BillingSummaryFragment()
    }

    /**
     * Must be set before onViewCreated, which reads it to build the ViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ChildBillingViewModel

    lateinit var extraRecycleView: RecyclerView

    /**
     * Null until the first non-empty extras list arrives. onDestroyView resets it so that the next
     * view gets a fresh adapter.
     */
    private var extraAdapter: ExtrasAdapter? = null

    lateinit var extraResult: TextView

    lateinit var noExtraText: TextView

    lateinit var monthlyTotal: TextView

    lateinit var monthlyMontant: TextView

    lateinit var extraHoursTotal: TextView

    lateinit var mealTotal: TextView

    lateinit var monthDaysOfPresence: TextView

    lateinit var monthNightOfPresence: TextView

    lateinit var maintenanceTotalPresence: TextView


    // Extra hours details

    lateinit var extraHoursDetails: TextView
    lateinit var mealDetails: TextView
    lateinit var maintenaceDetails: TextView
    lateinit var deduction: TextView
    lateinit var deductionComment: TextView
    lateinit var snack: TextView
    lateinit var snackDetails: TextView
    lateinit var kms: TextView
    lateinit var kmsDetails:TextView
    lateinit var holidays: TextView

    /**
     * Set once the ViewModel reports ALREADY_EXIST. From then on, the create button refreshes the
     * child instead of creating the bill again.
     */
    private var alreadyExists = false



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_child_billing_monthly, container, false)
        // Marks this fragment as contributing to the options menu.
        setHasOptionsMenu(true)
        return view
    }

    override fun onEditExtra(billingExtra: BillingExtra, position: Int) {
        // Opens the fees sheet for the tapped extra and passes along its list position.
        BillingFeesFragment.newInstance(billingExtra, position).show(childFragmentManager, "ExtraBillingBottomSheetFragment")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.billing_settings)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)

        extraRecycleView = view.findViewById(R.id.extra_list)

        extraResult = view.findViewById(R.id.extra_result)

        noExtraText = view.findViewById(R.id.no_extra_text)

        monthlyTotal = view.findViewById(R.id.monthly_total)

        monthlyMontant = view.findViewById(R.id.monthy_montant)

        extraHoursTotal = view.findViewById(R.id.extra_hours_total)

        mealTotal = view.findViewById(R.id.meal_total)

        monthDaysOfPresence = view.findViewById(R.id.monthly_days)
        monthNightOfPresence = view.findViewById(R.id.monthly_night)

        maintenanceTotalPresence = view.findViewById(R.id.maintenance_total)


        extraHoursDetails = view.findViewById(R.id.extra_hours_detail)
        mealDetails = view.findViewById(R.id.meal_total_detail)

        maintenaceDetails = view.findViewById(R.id.maintenance_total_detail)

        deduction = view.findViewById(R.id.deduction_montant)

        deductionComment = view.findViewById(R.id.deduction_comment)

        val accordTime : TextView = view.findViewById(R.id.accord_time)

        snack = view.findViewById(R.id.snack_total)

        snackDetails = view.findViewById(R.id.snack_detail)

        kms = view.findViewById(R.id.km_total)

        kmsDetails = view.findViewById(R.id.km_total_detail)

        holidays = view.findViewById(R.id.holidays_total)

        val holidaysDetails : TextView = view.findViewById(R.id.holidays_detail)



        val rootContainer = view.findViewById<ViewGroup>(R.id.root_container)



        // Lengthens the container's layout animations to 750 ms and turns on CHANGING, so size
        // changes are animated when panels show or hide.
        val layoutTransition = rootContainer.layoutTransition
        layoutTransition.setDuration( 750)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)


        // Only a change to checked asks for confirmation; unchecking does nothing here. The dialog
        // cannot be dismissed without a choice. Choosing "no" unchecks the switch, which fires
        // this listener again with false and so ends.
        requireView().findViewById<Switch>(R.id.action_billin_monthly).setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(getString(R.string.switch_mode))
                    setMessage(getString(R.string.switch_mode_message))
                    setPositiveButton(android.R.string.yes) { dialog, which ->
                        viewModel.changeBillingType(BillingType.MONTHLY)
                    }
                    setNegativeButton(android.R.string.no) { dialog, which ->
                        requireView().findViewById<Switch>(R.id.action_billin_monthly).isChecked = false
                    }
                    setCancelable(false)
                    show()
                }

            }

        }

        // Observers are tied to viewLifecycleOwner, so they receive values only while the view is
        // active and stop when it is destroyed.
        observeViewModel()


        // Each edit button opens one bottom sheet in childFragmentManager under a fixed tag.
        requireView().findViewById<Button>(R.id.action_modify_monthly_extra_hour).setOnClickListener {
            BillingExtraHoursFragment().show(childFragmentManager, "ExtraHoursBillingBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_dedcution).setOnClickListener {
            BillingDeductionFragment.newInstance().show(childFragmentManager, "DeductionBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_meal).setOnClickListener {
            BillingMealFragment().show(childFragmentManager, "MealBillingBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_extra).setOnClickListener {
            BillingFeesFragment().show(childFragmentManager, "ExtraBillingBottomSheetFragment")

        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_cost).setOnClickListener {
            // The salary sheet is the only one here that is given a value: the current monthly
            // rate.
            BillingSalaryFragment.newInstance(viewModel.monthlyModel.monthRate).show(childFragmentManager, "MonthlyCostBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_maintenance).setOnClickListener {
            BillingMaintenanceFragment().show(childFragmentManager, "MaintenanceBillingBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_snack).setOnClickListener {
            BillingAbsenceFragment().show(childFragmentManager, "SnackBillingBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_km).setOnClickListener {
            BillingTransportFragment().show(childFragmentManager, "KmBillingBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_monthly_holidays).setOnClickListener {
            BillingHolidayFragment().show(childFragmentManager, "HolidaysBottomSheetFragment")
        }


        requireView().findViewById<Button>(R.id.action_monthly_create_bill_).setOnClickListener {


            // The premium dialog shows only when both the status check and the child's
            // subscription check fail; passing either one proceeds. child!! requires a loaded
            // child.
            if (!SubscriptionManager.hasValidStatus() && !SubscriptionManager.hasActiveSubscription(viewModel.child!!.childIdentifier)) {
                showPremiumWithParentNotesDialog()
            } else {
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.INVISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility = View.VISIBLE

                // A bill already reported as existing is reloaded through refreshChild instead of
                // being created again. The outcome arrives through monthlyModelLiveData or
                // monthlyCreateResultLiveData, and their observers hide the loader.
                if (alreadyExists) viewModel.refreshChild() else viewModel.createMonthlyBilling()
            }


        }


        requireView().findViewById<TextView>(R.id.billing_parent_visibility).setOnClickListener {

            var message: String
            var title: String

            // When validated is 1, the dialog uses the hide wording; any other value gets the show
            // wording. Confirming calls toggleValidated, and validationLiveData then relabels the
            // button.
            if (viewModel.billing.validated == 1) {
                title = getString(R.string.billing_hide_parents_title)
                message = getString(R.string.billing_hide_parents_tmessage)
            } else {
                title = getString(R.string.billing_show_parnts_title)
                message = getString(R.string.billing_show_parnts_message)
            }

            AlertDialog.Builder(requireContext()).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(android.R.string.yes) { dialog, which ->
                    viewModel.toggleValidated()
                }
                setNegativeButton(android.R.string.no, null)
                setCancelable(false)
                show()
            }

        }


        requireView().findViewById<TextView>(R.id.download_billing).setOnClickListener {
            // The progress bar replaces the link until monthlyPdfLiveData reports back, so a
            // second download request cannot be made meanwhile.
            requireView().findViewById<ProgressBar>(R.id.download_progress).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.download_billing).visibility = View.INVISIBLE

            viewModel.downloadPdf(requireContext())

        }


        requireView().findViewById<TextView>(R.id.action_see_pajemploi).setOnClickListener {
            val viewLayout = requireView().findViewById<LinearLayout>(R.id.pajemploi_layout)
            val text = requireView().findViewById<TextView>(R.id.action_see_pajemploi)

            // Toggles the detail panel between GONE and VISIBLE and swaps the link label to match.
            if (viewLayout.visibility == View.GONE) {
                viewLayout.visibility = View.VISIBLE
                text.setText(R.string.hide_montant_pajemploi)
            } else {
                viewLayout.visibility = View.GONE
                text.setText(R.string.voir_montant_pajemploi)
            }
        }


        requireView().findViewById<ImageView>(R.id.maintenance_info).setOnClickListener {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.billing_maintenance_information))
                setMessage(getString(R.string.billing_maintenace_message_in_billing))
                setPositiveButton(android.R.string.ok,null)
                show()
            }
        }

        var monthYear = viewModel.getMonthYearLabel()

        // month_bill_date gets a single argument: the two elements of getMonthYearLabel joined by
        // a space, with the second element passed through toInt().
        requireView().findViewById<TextView>(R.id.month_bill_date).text = getString(R.string.month_bill_date, "${monthYear.first} ${monthYear.second.toInt()}")

        // Draws the model the ViewModel holds now; later models come through monthlyModelLiveData.
        // This must follow the findViewById calls above, because renderMonthly writes to those
        // lateinit views.
        renderMonthly(viewModel.monthlyModel)

    }

    /**
     * Removal goes by list position. The loader shown on confirm is hidden by the monthly model
     * observer when the new model arrives.
     */
    override fun onDeleteExtra(id: Long, position: Int) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.delete_extra_billing_title))
            setMessage(getString(R.string.delete_extra_billing_message))
            setPositiveButton(android.R.string.yes) { dialog, which ->
                requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility = View.VISIBLE
                viewModel.removeExtra(position)
            }
            setNegativeButton(android.R.string.no, null)
            setCancelable(false)
            show()
        }
    }


    fun observeViewModel() {
        // Three panels take turns: the bill, the no-bill panel and the disabled panel. MONTHLY
        // shows the bill when hasBilling is true and the no-bill panel otherwise. Any other type
        // shows the disabled panel and unchecks the switch, which the switch listener ignores.
        viewModel.billingTypeLiveData.observe(viewLifecycleOwner, Observer { newEnumChildBillingMode ->
            if (newEnumChildBillingMode == BillingType.MONTHLY) {
                if (viewModel.hasBilling) {
                    requireView().findViewById<LinearLayout>(R.id.billing_monthly_disable).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.billing_monthly_layout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.billing_monthly_disable).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.billing_monthly_layout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.billing_monthly_disable).visibility = View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.billing_monthly_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.GONE
                requireView().findViewById<Switch>(R.id.action_billin_monthly).isChecked = false
            }
        })

        // The pair's first element says whether a model is present. When it is true, the second
        // element is asserted non-null and drawn. When it is false, MONTHLY shows the no-bill
        // panel and other types show the disabled panel, with the no-bill panel set INVISIBLE
        // rather than GONE.
        viewModel.monthlyModelLiveData.observe(viewLifecycleOwner, Observer { monthlyModel ->
            requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility = View.GONE
            if (monthlyModel.first) {
                renderMonthly(monthlyModel.second!!)
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.billing_monthly_disable).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.billing_monthly_layout).visibility = View.VISIBLE

            } else {
                if (viewModel.billingType == BillingType.MONTHLY) {
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.billing_monthly_disable).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.billing_monthly_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.billing_monthly_disable).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.billing_monthly_layout).visibility = View.GONE
                }
            }
        })


        viewModel.monthlyCreateResultLiveData.observe(viewLifecycleOwner, Observer { enumBillingErrorType ->
            requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility = View.GONE
            // Every status hides the loader. ALREADY_EXIST sets alreadyExists and relabels the
            // create button, so its next tap refreshes. CREATE keeps the no-bill panel visible and
            // shows an error toast. Any other status does nothing more.
            when (enumBillingErrorType) {
                ChildBillingViewModel.BillingCreateStatus.ALREADY_EXIST -> {
                    alreadyExists = true
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.create_text).text = getString(R.string.billing_create_already_exist)
                    requireView().findViewById<Button>(R.id.action_monthly_create_bill_).apply {
                        text = getString(R.string.relaod)
                        visibility = View.VISIBLE
                    }
                    Toast.makeText(
                            requireContext(),
                            getString(R.string.billing_creation_error), Toast.LENGTH_LONG).show()
                }
                ChildBillingViewModel.BillingCreateStatus.CREATE -> {
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.VISIBLE

                    Toast.makeText(
                            requireContext(),
                            getString(R.string.billing_creation_error), Toast.LENGTH_LONG).show()
                }
                else -> {
                    // nothing
                }
            }
        })

        viewModel.billingTypeChangeLiveData.observe(viewLifecycleOwner, Observer { isSuccess ->
            if (isSuccess.first && !isSuccess.second) {
                requireView().findViewById<Switch>(R.id.action_billin_monthly).isChecked = false
            }
        })

        viewModel.monthlyPdfLiveData.observe(viewLifecycleOwner, Observer { success ->
            requireView().findViewById<ProgressBar>(R.id.download_progress).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.download_billing).visibility = View.VISIBLE
            if (success) {
                requireActivity().startActivity(Intent(requireContext(), PDFBillingActivity::class.java))
            } else {
                Toast.makeText(
                        requireContext(),
                        R.string.error_occure, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.validationLiveData.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.month_update_success), Toast.LENGTH_LONG).show()

                updateParentVisibilityButton()

            } else {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.billing_update_error), Toast.LENGTH_LONG).show()
            }
        })


    }

    /**
     * The label follows validated: 1 gets the hide label and any other value gets the show label.
     * Both renderMonthly and the validation observer call this.
     */
    fun updateParentVisibilityButton() {
        if (viewModel.billing.validated == 1) {
            requireView().findViewById<TextView>(R.id.billing_parent_visibility).text = getString(R.string.masquer_aux_parents)
        } else {
            requireView().findViewById<TextView>(R.id.billing_parent_visibility).text = getString(R.string.rendre_visible_aux_parents)
        }
    }


    private fun renderMonthly(model: ChildBillingViewModel.MonthlyBillingModel) {

        val symbol = viewModel.childCurrency.symbol

        // contractHours is passed both as the quantity that picks the plural form and as the
        // format argument.
        monthDaysOfPresence.text = resources
                .getQuantityString(
                        R.plurals.fragment_presence_day_plurials,
                        viewModel.contractHours,
                        viewModel.contractHours
                )


        // The night line is shown only when actualMinutes is positive, and that value also picks
        // its plural form.
        if (viewModel.actualMinutes > 0) {
            monthNightOfPresence.visibility = View.VISIBLE

            monthNightOfPresence.text = resources
                    .getQuantityString(
                            R.plurals.fragment_presence_night_plurials,
                            viewModel.actualMinutes,
                            viewModel.actualMinutes
                    )
        } else {
            monthNightOfPresence.visibility = View.GONE
        }



        monthlyTotal.text = "${model.monthTotalRate.formatTwoDecimals()} ${symbol}"
        monthlyMontant.text = "${model.monthRate.formatTwoDecimals()} ${symbol}"
        extraHoursTotal.text = "${model.totalExtraHourlyRate.formatTwoDecimals()} ${symbol}"
        mealTotal.text = "${model.totalMealRate.formatTwoDecimals()} ${symbol}"
        maintenanceTotalPresence.text = "${model.totalMaintenanceRate.formatTwoDecimals()} ${symbol}"

        renderExtras(model.totalExtraRate, model.billExtras)
        deduction.text = "${model.deduction.formatTwoDecimals()} ${symbol}"
        deductionComment.text = model.deductionComment

        snack.text = "${model.totalSnackRate.formatTwoDecimals()} ${symbol}"

        kms.text = "${model.totalKmsRate.formatTwoDecimals()} ${symbol}"

        holidays.text = "${model.holidayRate.formatTwoDecimals()} ${symbol}"


        // Each detail line formats the rate, the symbol and the count into billing_details. Counts
        // are passed through toString() without formatting.
        extraHoursDetails.text = getString(R.string.billing_details,
                model.extraHourlyRate.formatTwoDecimals(), symbol, model.nbExtraHour.toString())

        mealDetails.text = getString(R.string.billing_details,
                model.mealRate.formatTwoDecimals(), symbol, model.nbMeal.toString())

        maintenaceDetails.text = getString(R.string.billing_details,
                model.maintenanceRate.formatTwoDecimals(), symbol, model.nbMaintenance.toString())

        snackDetails.text = getString(R.string.billing_details,
                model.snackRate.formatTwoDecimals(), symbol, model.nbSnack.toString())

        kmsDetails.text = getString(R.string.billing_details,
                model.kmsRate.formatTwoDecimals(), symbol, model.nbKms.toString())

        // Children actual and accord presence days


        if (model.childMonthNbDay == 0.toDouble() && model.childMonthNbHour == 0.toDouble()) {
            // The four branches pick a string by which of days and hours is zero, and both values
            // are truncated with toInt(). For example, 0 days and 12.5 hours take the hour-only
            // string with "0" and "12". Any other combination, including a negative value, falls
            // to the last string.
            requireView().findViewById<TextView>(R.id.accord_time).text = getString(R.string.billing_accord_time_no_plurials,
                    model.childMonthNbDay.toInt().toString(), model.childMonthNbHour.toInt().toString())
        } else if (model.childMonthNbDay == 0.toDouble() && model.childMonthNbHour > 0.toDouble()) {

            requireView().findViewById<TextView>(R.id.accord_time).text = getString(R.string.billing_accord_time_hour_plurials,
                    model.childMonthNbDay.toInt().toString(), model.childMonthNbHour.toInt().toString())
        } else if (model.childMonthNbDay > 0.toDouble() && model.childMonthNbHour == 0.toDouble()) {

            requireView().findViewById<TextView>(R.id.accord_time).text = getString(R.string.billing_accord_time_day_plurials,
                    model.childMonthNbDay.toInt().toString(), model.childMonthNbHour.toInt().toString())
        } else {
            requireView().findViewById<TextView>(R.id.accord_time).text = getString(R.string.billing_accord_time_plurials,
                    model.childMonthNbDay.toInt().toString(), model.childMonthNbHour.toInt().toString())
        }

        // Relabels the visibility button each time a model is drawn.
        updateParentVisibilityButton()


        /// Create the text

        val assistantMatFees = (model.monthRate + model.totalExtraHourlyRate + model.holidayRate - model.deduction).formatTwoDecimals()

        // The first amount is monthRate + totalExtraHourlyRate + holidayRate − deduction, for
        // example 500 + 40 + 30 − 20 = 550 before formatTwoDecimals. The detail line lists the
        // same four parts.
        requireView().findViewById<TextView>(R.id.pajemploi_montant).text = getString(R.string.pajemploi_title, assistantMatFees, symbol)
        requireView().findViewById<TextView>(R.id.pajemploi_details).text = getString(R.string.pajemploi_details, "${model.monthRate.formatTwoDecimals()} $symbol", "${model.totalExtraHourlyRate.formatTwoDecimals()} $symbol", "${model.holidayRate.formatTwoDecimals()} $symbol", "${model.deduction.formatTwoDecimals()} $symbol")


        /// Create the Indemnité montant

        val apiFees = (model.totalMealRate + model.totalSnackRate + model.totalMaintenanceRate + model.totalKmsRate + model.totalExtraRate).formatTwoDecimals()


        // The allowances amount sums the meal, snack, maintenance, kms and extras totals, which
        // are the same five parts the detail line lists below.
        requireView().findViewById<TextView>(R.id.pajemploi_montant_indemnites).text = getString(R.string.pajemploi_indemnites, apiFees, symbol)

        requireView().findViewById<TextView>(R.id.pajemploi_indemnite_details).text = getString(R.string.pajemploi_indemnites_details, "${model.totalMealRate.formatTwoDecimals()} $symbol", "${model.totalSnackRate.formatTwoDecimals()} $symbol", "${model.totalMaintenanceRate.formatTwoDecimals()} $symbol", "${model.totalKmsRate.formatTwoDecimals()} $symbol", "${model.totalExtraRate.formatTwoDecimals()} $symbol")





    }


    /**
     * An empty list shows the placeholder and hides the RecyclerView. Otherwise the adapter is
     * given the new list on each call. The total label is set in both cases.
     */
    fun renderExtras(total: Double, extras: ArrayList<BillingExtra>) {
        if (extras.isEmpty()) {
            noExtraText.visibility = View.VISIBLE
            extraRecycleView.visibility = View.GONE
        } else {
            noExtraText.visibility = View.GONE
            extraRecycleView.visibility = View.VISIBLE
            // The adapter is attached only when it is created, so this null check relies on
            // onDestroyView clearing it. Without that, a new view's RecyclerView would never
            // receive an adapter.
            if (extraAdapter == null) {
                extraAdapter = ExtrasAdapter(
                        requireContext(),
                        this,
                        viewModel.childCurrency.symbol
                )
                extraRecycleView.adapter = extraAdapter
            }

            extraAdapter?.setExtras(extras)

        }

        extraResult.text = "${total.formatTwoDecimals()} ${viewModel.childCurrency.symbol}"
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes renderExtras build a new one and attach it to the next view's
        // RecyclerView.
        extraAdapter = null
    }


}
