/*
 * Shows one child's monthly bill in actual-cost mode and lets the user switch to that mode, edit
 * each line of the bill in a pop-up sheet, create the bill, toggle whether parents can see it and
 * download it as a PDF. onViewCreated binds the views, registers the LiveData observers and click
 * handlers, then draws the view model's current actualCostModel once. User actions call
 * ChildBillingViewModel, and its LiveData emissions come back into observeViewModel to switch
 * between the bill, the "no bill" panel and the disabled panel. bindBillingTotals then writes
 * every total, detail line, extras list and Pajemploi summary.
 */
package unnamed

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.BillingExtra
import com.dalrelio.boonounou.ui.screen.billing.PDFBillingActivity

class BillingValidationFragment : BasePermissionFragment(), AllergieFragmentContract,
    ExtrasAdapter.ExtraAdapterListener {

    /**
     * Set before onViewCreated by BillingValidationFragmentInjector, from the injected
     * ViewModelFactory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onViewCreated; every click handler and observer reads it, so none may run before
     * that.
     */
    lateinit var viewModel: ChildBillingViewModel

    /**
     * These lateinit views are bound in onViewCreated; bindBillingTotals reads them, so calling it
     * before binding throws UninitializedPropertyAccessException.
     */
    lateinit var extraRecycleView: RecyclerView
    /**
     * Created lazily by bindExtraList the first time extras exist, then reused for later
     * emissions; cleared in onDestroyView.
     */
    private var extraAdapter: ExtrasAdapter? = null
    lateinit var extraResult: TextView
    lateinit var noExtraText: TextView
    lateinit var monthlyTotal: TextView
    lateinit var hoursMontant: TextView
    lateinit var extraHoursTotal : TextView
    lateinit var mealTotal : TextView
    lateinit var maintenanceTotal : TextView
    lateinit var nightTime: TextView
    lateinit var daysTime: TextView
    lateinit var hoursDetails: TextView
    lateinit var extraHoursDetails: TextView
    lateinit var mealDetails: TextView
    lateinit var maintenaceDetails: TextView
    lateinit var snack: TextView
    lateinit var snackDetails: TextView
    lateinit var kms: TextView
    lateinit var kmsDetails: TextView
    lateinit var holidays: TextView
    /**
     * Chooses what the create-bill button does: true calls refreshChild, false calls
     * createActualCostBilling.
     */
    private var actualCostMode = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_child_billing_actual_cost, container, false)
        // Opts this fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Opens the fee sheet on an existing extra and its list position, under the same tag that the
     * add-extra button uses for a blank sheet.
     */
    override fun onEditExtra(billingExtra: BillingExtra, position: Int) {
        BillingFeesFragment.newInstance(billingExtra, position).show(
            parentFragmentManager, "ExtraBillingBottomSheetFragment"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(getString(R.string.billing))
        // Scoped to this fragment, so the same view model survives configuration changes and view
        // recreation.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ChildBillingViewModel::class.java]

        extraRecycleView = view.findViewById(R.id.extra_list)
        extraResult = view.findViewById(R.id.extra_result)
        noExtraText = view.findViewById(R.id.no_extra_text)
        monthlyTotal = view.findViewById(R.id.monthly_total)
        hoursMontant = view.findViewById(R.id.actual_cost_hour_montant)
        extraHoursTotal = view.findViewById(R.id.extra_hours_total)
        mealTotal = view.findViewById(R.id.meal_total)
        daysTime = view.findViewById(R.id.day_time)
        nightTime = view.findViewById(R.id.night_time)
        maintenanceTotal = view.findViewById(R.id.maintenance_total)
        hoursDetails = view.findViewById(R.id.actual_cost_hour_details)
        extraHoursDetails = view.findViewById(R.id.actual_cost_extra_hour_details)
        mealDetails = view.findViewById(R.id.actual_cost_meal_details)
        maintenaceDetails = view.findViewById(R.id.maintenance_total_details)
        snack = view.findViewById(R.id.snack_total)
        snackDetails = view.findViewById(R.id.snack_detail)
        kms = view.findViewById(R.id.km_total)
        kmsDetails = view.findViewById(R.id.km_total_detail)
        holidays = view.findViewById(R.id.holidays_total)
        val holidaysDetail = view.findViewById<TextView>(R.id.holidays_detail)

        // Only a switch turned on does anything; turning it off, including the resets below,
        // leaves the billing type alone.
        requireView().findViewById<Switch>(R.id.action_actualCost).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.switch_mode)
                builder.setMessage(R.string.switch_mode_message_to_actual_cost)
                builder.setPositiveButton(android.R.string.yes) { dialog, which ->
                    viewModel.changeBillingType(BillingType.ACTUAL_COST)
                }
                // Declining puts the switch back off, which calls this listener again with false
                // and does nothing.
                builder.setNegativeButton(android.R.string.no) { dialog, which ->
                    requireView().findViewById<Switch>(R.id.action_actualCost).isChecked = false
                }
                // Not cancelable, so the user must answer yes or no and the switch never stays on
                // without a choice.
                builder.setCancelable(false)
                builder.show()
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // their requireView calls never run without a view.
        observeViewModel()

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_extra_hour).setOnClickListener {
            BillingExtraHoursFragment().show(
                parentFragmentManager, "ExtraHoursBillingBottomSheetFragment"
            )
        }

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_meal)
            .setOnClickListener {
                BillingMealFragment().show(
                    parentFragmentManager, "MealBillingBottomSheetFragment"
                )
            }

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_extra)
            .setOnClickListener {
                BillingFeesFragment().show(
                    parentFragmentManager, "ExtraBillingBottomSheetFragment"
                )
            }

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_hour)
            .setOnClickListener {
                BillingPresenceFragment().show(
                    parentFragmentManager, "HoursBillingBottomSheetFragment"
                )
            }

        requireView().findViewById<Button>(R.id.action_modify_fix_maintenance)
            .setOnClickListener {
                BillingMaintenanceFragment().show(
                    parentFragmentManager, "MaintenanceBillingBottomSheetFragment"
                )
            }

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_snack)
            .setOnClickListener {
                BillingAbsenceFragment().show(
                    parentFragmentManager, "SnackBillingBottomSheetFragment"
                )
            }

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_km).setOnClickListener {
            BillingTransportFragment().show(parentFragmentManager, "KmBillingBottomSheetFragment")
        }

        requireView().findViewById<Button>(R.id.action_modify_actual_cost_holidays)
            .setOnClickListener {
                BillingHolidayFragment().show(
                    parentFragmentManager, "HolidaysBottomSheetFragment"
                )
            }

        requireView().findViewById<Button>(R.id.action_actual_cost_create_bill)
            .setOnClickListener {
                val sharedResLib = SubscriptionManager
                // Creating a bill needs either a valid general status or an active subscription
                // for this child; viewModel.child must be non-null here or the !! throws.
                if (!(sharedResLib.hasValidStatus() || sharedResLib.hasActiveSubscription(viewModel.child!!.childIdentifier))) {
                    showPremiumWithParentNotesDialog()
                    return@setOnClickListener
                }
                // Hides the empty panel and shows the loader; the actualCostModelLiveData observer
                // hides the loader again when the result arrives.
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility = View.INVISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility =
                    View.VISIBLE
                if (actualCostMode) {
                    viewModel.refreshChild()
                } else {
                    viewModel.createActualCostBilling()
                }
            }

        requireView().findViewById<TextView>(R.id.billing_parent_visibility).setOnClickListener {
            val title: String
            val message: String
            // validated == 1 means the bill is currently shown to parents, so the dialog offers to
            // hide it; any other value offers to show it.
            if (viewModel.billing.validated == 1) {
                title = getString(R.string.billing_hide_parents_title)
                message = getString(R.string.billing_hide_parents_tmessage)
            } else {
                title = getString(R.string.billing_show_parnts_title)
                message = getString(R.string.billing_show_parnts_message)
            }
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(title)
            builder.setMessage(message)
            // The outcome comes back through validationResultLiveData, which relabels the button
            // only on success.
            builder.setPositiveButton(android.R.string.yes) { dialog, which ->
                viewModel.toggleValidated()
            }
            builder.setNegativeButton(android.R.string.no, null)
            builder.setCancelable(false)
            builder.show()
        }

        // Swaps the link for a progress bar until actualCostPdfLiveData reports, which also stops
        // repeated taps while the download runs.
        requireView().findViewById<TextView>(R.id.download_billing).setOnClickListener {
            requireView().findViewById<ProgressBar>(R.id.download_progress).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.download_billing).visibility = View.INVISIBLE
            viewModel.downloadPdf(requireContext())
        }

        requireView().findViewById<TextView>(R.id.action_see_pajemploi).setOnClickListener {
            // Only GONE counts as hidden: a VISIBLE or INVISIBLE panel is set to GONE and the
            // label reverts.
            if (requireView().findViewById<LinearLayout>(R.id.pajemploi_layout).visibility == View.GONE) {
                requireView().findViewById<LinearLayout>(R.id.pajemploi_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.action_see_pajemploi)
                    .setText(R.string.hide_montant_pajemploi)
            } else {
                requireView().findViewById<LinearLayout>(R.id.pajemploi_layout).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.action_see_pajemploi)
                    .setText(R.string.voir_montant_pajemploi)
            }
        }

        requireView().findViewById<ImageView>(R.id.maintenance_info).setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.billing_maintenance_information))
            builder.setMessage(getString(R.string.billing_maintenace_message_in_billing))
            builder.setPositiveButton(android.R.string.yes, null)
            builder.show()
        }

        // The pair's two parts are joined with one space, for example a first of "March" and a
        // second of 2024 give "March 2024".
        val monthYearLabel = viewModel.getMonthYearLabel()
        requireView().findViewById<TextView>(R.id.month_bill_date).text =
            getString(R.string.month_bill_date,"${monthYearLabel.first} ${monthYearLabel.second}")

        // Draws the model held now, before LiveData delivers anything, because observers first get
        // stored values once the view lifecycle starts.
        bindBillingTotals(viewModel.actualCostModel)
    }

    /**
     * Asks for confirmation; on yes it shows the loader and removes the extra by its list
     * position, and the loader stays until actualCostModelLiveData emits.
     */
    override fun onDeleteExtra(id: Long, position: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.delete_extra_billing_title))
        builder.setMessage(getString(R.string.delete_extra_billing_message))
        builder.setPositiveButton(android.R.string.yes) { dialog, which ->
            requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility =
                View.VISIBLE
            viewModel.removeExtra(position)
        }
        builder.setNegativeButton(android.R.string.no, null)
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Registers one observer for each view-model stream: billing type, bill model, type change
     * result, parent-visibility result and PDF result.
     */
    private fun observeViewModel() {
        // ACTUAL_COST shows the bill if one exists, or else the "no bill" panel; any other type
        // shows the disabled panel and turns the switch off.
        viewModel.billingTypeLiveData.observe(viewLifecycleOwner) {
            if (it == BillingType.ACTUAL_COST) {
                if (viewModel.hasBilling) {
                    requireView().findViewById<LinearLayout>(R.id.actual_cost_disable_layout).visibility =
                        View.GONE
                    requireView().findViewById<ScrollView>(R.id.actual_cost_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.actual_cost_disable_layout).visibility =
                        View.GONE
                    requireView().findViewById<ScrollView>(R.id.actual_cost_layout).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.actual_cost_disable_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.actual_cost_layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility =
                    View.GONE
                requireView().findViewById<Switch>(R.id.action_actualCost).isChecked = false
            }
        }

        // Each emission first hides the loader, then picks one of three layouts from the pair's
        // flag and the current billing type.
        viewModel.actualCostModelLiveData.observe(viewLifecycleOwner) { actualCostModel ->
            requireView().findViewById<LottieAnimationView>(R.id.month_billing_loading).visibility =
                View.GONE
            // A true flag promises a non-null model in second; a null there throws at the !!.
            if (actualCostModel.first) {
                bindBillingTotals(actualCostModel.second!!)
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.actual_cost_disable_layout).visibility =
                    View.GONE
                requireView().findViewById<ScrollView>(R.id.actual_cost_layout).visibility =
                    View.VISIBLE
            } else if (viewModel.billingType == BillingType.ACTUAL_COST) {
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.actual_cost_disable_layout).visibility =
                    View.GONE
                requireView().findViewById<ScrollView>(R.id.actual_cost_layout).visibility =
                    View.GONE
            } else {
                // INVISIBLE keeps the empty panel's space in the layout, while the actual-cost
                // branches above use VISIBLE or GONE.
                requireView().findViewById<LinearLayout>(R.id.no_monthBill).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.actual_cost_disable_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.actual_cost_layout).visibility =
                    View.GONE
            }
        }

        // Reverts the switch only when the first value is true and the second is false; every
        // other pair leaves the switch as it is.
        viewModel.billingTypeChangeLiveData.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess.first) {
                if (!isSuccess.second) {
                    requireView().findViewById<Switch>(R.id.action_actualCost).isChecked = false
                }
            }
        }

        // Success relabels the parent-visibility button from the updated billing.validated;
        // failure only shows a toast.
        viewModel.validationResultLiveData.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                Toast.makeText(
                    requireContext(), getString(R.string.month_update_success),
                    Toast.LENGTH_LONG
                ).show()
                updateParentVisibilityLabel()
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.billing_update_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Always restores the download link, then opens PDFBillingActivity on success or shows an
        // error toast.
        viewModel.actualCostPdfLiveData.observe(viewLifecycleOwner) { isSuccess ->
            requireView().findViewById<ProgressBar>(R.id.download_progress).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(R.id.download_billing).visibility = View.VISIBLE
            if (isSuccess) {
                requireActivity().startActivity(Intent(requireContext(), PDFBillingActivity::class.java))
            } else {
                Toast.makeText(requireContext(), R.string.error_occure, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Shows "hide from parents" when validated == 1 and "make visible to parents" otherwise,
     * matching the dialog chosen on tap.
     */
    private fun updateParentVisibilityLabel() {
        if (viewModel.billing.validated == 1) {
            requireView().findViewById<TextView>(R.id.billing_parent_visibility).text =
                getString(R.string.masquer_aux_parents)
        } else {
            requireView().findViewById<TextView>(R.id.billing_parent_visibility).setText(
                R.string.rendre_visible_aux_parents
            )
        }
    }

    /**
     * Writes every amount from model, but the time lines come from the view model's own hour and
     * minute fields. Each amount is formatted with formatTwoDecimals, followed by a space and the
     * child's currency symbol.
     */
    private fun bindBillingTotals(model: ChildBillingViewModel.ActualCostBillingModel) {
        daysTime.text = getString(
            R.string.billing_present_time, viewModel.contractMinutes, viewModel.actualHours
        )

        // The second time line appears only when extra hours or extra minutes are positive; zero
        // for both hides it.
        if (viewModel.extraHours > 0 || viewModel.extraMinutes > 0) {
            nightTime.visibility = View.VISIBLE
            nightTime.text = getString(
                R.string.billing_present_time, viewModel.extraHours, viewModel.extraMinutes
            )
        } else nightTime.visibility = View.GONE

        // Read once so that every line in this pass uses the same symbol.
        val currency = viewModel.childCurrency.symbol

        // monthTotalRate is shown here only; it is not part of either Pajemploi sum below.
        monthlyTotal.text = model.monthTotalRate.formatTwoDecimals() + " $currency"
        hoursMontant.text = model.totalHourlyRate.formatTwoDecimals() + " $currency"
        extraHoursTotal.text = model.totalExtraHourlyRate.formatTwoDecimals() + " $currency"
        mealTotal.text = model.totalMealRate.formatTwoDecimals() + " $currency"
        maintenanceTotal.text = model.totalMaintenanceRate.formatTwoDecimals() + " $currency"
        snack.text = model.totalSnackRate.formatTwoDecimals() + " $currency"
        kms.text = model.totalKmsRate.formatTwoDecimals() + " $currency"
        holidays.text = model.holidayRate.formatTwoDecimals() + " $currency"

        bindExtraList(model.totalExtraRate, model.billExtras)

        // Each detail line fills billing_details with the unit rate, the currency and the count,
        // for hours, extra hours, meals, maintenance, snacks and kms; holidays and extras get no
        // detail line here.
        hoursDetails.text = getString(
            R.string.billing_details, model.hourlyRate.formatTwoDecimals(), currency,
            model.nbHour.toString()
        )
        extraHoursDetails.text = getString(
            R.string.billing_details, model.extraHourlyRate.formatTwoDecimals(), currency,
            model.nbExtraHour.toString()
        )
        mealDetails.text = getString(
            R.string.billing_details, model.mealRate.formatTwoDecimals(), currency,
            model.nbMeal.toString()
        )
        maintenaceDetails.text = getString(
            R.string.billing_details, model.maintenanceRate.formatTwoDecimals(), currency,
            model.nbMaintenance.toString()
        )
        snackDetails.text = getString(
            R.string.billing_details, model.snackRate.formatTwoDecimals(), currency,
            model.nbSnack.toString()
        )
        kmsDetails.text = getString(
            R.string.billing_details, model.kmsRate.formatTwoDecimals(), currency,
            model.nbKms.toString()
        )

        // Refreshed on every rebinding, so the label follows the validated value of the latest
        // bill.
        updateParentVisibilityLabel()

        // First Pajemploi sum: hourly, extra-hourly and holiday totals, for example 400 + 20 + 40
        // = 460.
        requireView().findViewById<TextView>(R.id.pajemploi_montant).text = getString(
            R.string.pajemploi_title,
            (model.totalHourlyRate + model.totalExtraHourlyRate + model.holidayRate).formatTwoDecimals(), currency
        )
        requireView().findViewById<TextView>(R.id.pajemploi_details).text = getString(
            R.string.pajemploi_details_actual_cost,
            model.totalHourlyRate.formatTwoDecimals() + " $currency",
            model.totalExtraHourlyRate.formatTwoDecimals() + " $currency",
            model.holidayRate.formatTwoDecimals() + " $currency"
        )
        // Second sum: meal, snack, maintenance, km and extras totals, for example 30 + 10 + 60 +
        // 15 + 5 = 120. Each of the eight line totals appears in exactly one of the two sums.
        requireView().findViewById<TextView>(R.id.pajemploi_montant_indemnites).text = getString(
            R.string.pajemploi_indemnites,
            (model.totalMealRate + model.totalSnackRate + model.totalMaintenanceRate + model.totalKmsRate +
                        model.totalExtraRate).formatTwoDecimals(), currency
        )
        requireView().findViewById<TextView>(R.id.pajemploi_indemnite_details).text = getString(
            R.string.pajemploi_indemnites_details,
            model.totalMealRate.formatTwoDecimals() + " $currency",
            model.totalSnackRate.formatTwoDecimals() + " $currency",
            model.totalMaintenanceRate.formatTwoDecimals() + " $currency",
            model.totalKmsRate.formatTwoDecimals() + " $currency",
            model.totalExtraRate.formatTwoDecimals() + " $currency"
        )
    }

    /**
     * An empty list shows the "no extras" text instead of the list, but the total is still
     * written, so it then shows the totalExtraRate passed in.
     */
    private fun bindExtraList(totalExtraRate: Double, billExtras: ArrayList<BillingExtra>) {
        if (billExtras.isEmpty()) {
            noExtraText.visibility = View.VISIBLE
            extraRecycleView.visibility = View.GONE
        } else {
            noExtraText.visibility = View.GONE
            extraRecycleView.visibility = View.VISIBLE
            // The adapter gets this fragment as its edit and delete listener and the currency
            // symbol at creation; later calls only replace its data.
            if (extraAdapter == null) {
                extraAdapter = ExtrasAdapter(requireContext(), this, viewModel.childCurrency.symbol)
                extraRecycleView.adapter = extraAdapter
            }
            extraAdapter?.setExtras(billExtras)
        }
        // Shows the extras total next to the list, formatted the same way as the other totals.
        extraResult.text = "${totalExtraRate.formatTwoDecimals()} ${viewModel.childCurrency.symbol}"
    }

    /**
     * Clearing the adapter makes bindExtraList build and attach a new one to the next view's
     * RecyclerView; otherwise the null check would skip attaching it there.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        extraAdapter = null
    }

    companion object {
        /**
         * Takes no arguments; the view model supplies the child and the month.
         */
        fun newInstance(): BillingValidationFragment {
            return BillingValidationFragment()
        }
    }
}
