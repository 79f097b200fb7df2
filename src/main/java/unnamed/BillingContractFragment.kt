/*
 * Read-only bottom sheet that lists the child's contract rates: monthly, hourly, extra hourly,
 * meal, maintenance, snack, per km and holiday, each next to the child's currency symbol.
 * onViewCreated builds ChildBillingViewModel from the injected factory and fills in the symbols.
 * It then fills each rate from viewModel.child through formatTwoDecimals. The validate button only
 * calls refreshChild, and the sheet neither closes itself nor observes a result.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R
import javax.inject.Inject

class BillingContractFragment : BaseBottomSheetFragment(), AllergieFragmentContract {
    private lateinit var viewModel: ChildBillingViewModel
    /**
     * Set by BillingContractFragmentInjector, and it must be in place before onViewCreated reads
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var actionValidateGeneralPrice: Button
    private lateinit var currencySigle: TextView
    private lateinit var currencyHourlyRateSigle: TextView
    private lateinit var currencyMealPriceSigle: TextView
    private lateinit var currencyExtraHourlyRateSigle: TextView
    private lateinit var maintenanceRateSigle: TextView
    private lateinit var snackSigle: TextView
    private lateinit var kmSigle: TextView
    private lateinit var holidaysSigle: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching; the framework adds the returned view to container.
        return inflater.inflate(R.layout.fragment_general_billing_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[ChildBillingViewModel::class.java]
        actionValidateGeneralPrice = view.findViewById(R.id.action_validate_general_price)
        currencySigle = view.findViewById(R.id.currency_sigle)
        currencyHourlyRateSigle = view.findViewById(R.id.currency_hourly_rate_sigle)
        currencyMealPriceSigle = view.findViewById(R.id.currency_meal_price_sigle)
        currencyExtraHourlyRateSigle = view.findViewById(R.id.currency_extra_hourly_rate_sigle)
        maintenanceRateSigle = view.findViewById(R.id.maintenance_price_sigle)
        snackSigle = view.findViewById(R.id.currency_snack_rate_sigle)
        kmSigle = view.findViewById(R.id.currency_km_rate_sigle)
        holidaysSigle = view.findViewById(R.id.currency_holidays_rate_sigle)

        bindCurrencySymbols()
        // The click calls refreshChild without passing any value from this sheet.
        actionValidateGeneralPrice.setOnClickListener {
            viewModel.refreshChild()
        }

        // child must be non-null by the time the view is created, or !! throws; the rate texts are
        // set once here, and nothing in this fragment writes them again after refreshChild.
        viewModel.child!!.apply {
            view.findViewById<TextView>(R.id.monthly_price).text =
                childMonthRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.hours_price).text =
                childHourlyRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.extra_hours_price).text =
                childExtraHourlyRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.meal_price).text =
                childMealRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.maintenance_price).text =
                childMaintenanceRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.snack_price).text =
                childSnackRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.km_price).text =
                childKmsRate.formatTwoDecimals()
            view.findViewById<TextView>(R.id.holidays_price).text =
                childHolidayRate.formatTwoDecimals()
        }
    }

    /**
     * Adds no cleanup of its own beyond the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes the same childCurrency symbol into all eight labels; it needs viewModel, so it runs
     * only after the assignment in onViewCreated.
     */
    private fun bindCurrencySymbols() {
        currencySigle.text = viewModel.childCurrency.symbol
        currencyHourlyRateSigle.text = viewModel.childCurrency.symbol
        currencyMealPriceSigle.text = viewModel.childCurrency.symbol
        currencyExtraHourlyRateSigle.text = viewModel.childCurrency.symbol
        maintenanceRateSigle.text = viewModel.childCurrency.symbol
        snackSigle.text = viewModel.childCurrency.symbol
        kmSigle.text = viewModel.childCurrency.symbol
        holidaysSigle.text = viewModel.childCurrency.symbol
    }
}
