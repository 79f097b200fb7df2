/*
 * Shows a read-only billing summary. newInstance stores a ChildBillingData in the arguments, and
 * onViewCreated reads it back. It then fills one view for the mode, one for the monthly days and
 * hours, and eight rate views, each rate followed by the currency symbol. No state is kept beyond
 * the arguments.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrelio.boonounou.R
import java.util.Currency

/**
 * The billing tab of a child's profile: the contract's billing mode, its days and hours a month
 * and its rates, read from the ChildBillingData passed to newInstance.
 */
class ChildBillingFragment : BaseFragment() {

    companion object {
        private const val BILLING_DATA_KEY = "KEY_FOR_CHILD_BILLING_DATA"

        fun newInstance(billingData: ChildBillingData): ChildBillingFragment {
            return ChildBillingFragment().apply {
                // The data travels in the arguments bundle. Because the key is private,
                // newInstance is how callers shown here supply it.
                arguments = Bundle().apply { putParcelable(BILLING_DATA_KEY, billingData) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_child_billing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the bundle lacks the parcelable, a default ChildBillingData is used. requireArguments
        // still throws when there is no bundle at all.
        val data = requireArguments().getParcelable<ChildBillingData>(BILLING_DATA_KEY) ?: ChildBillingData()
        // An unknown currency code shows the code itself.
        val symbol = try { Currency.getInstance(data.currency).symbol } catch (e: Exception) { data.currency }

        view.findViewById<TextView>(R.id.child_billing_mode).setText(
            when (data.enumChildBillingType) {
                BillingType.MONTHLY -> R.string.monthly_payement
                BillingType.ACTUAL_COST -> R.string.actual_costs
                BillingType.NONE -> R.string.child_billing_mode_none
            }
        )
        // oldValue and oldTotal hold the contract's days and hours a month (see ProfilActivity).
        val days = data.oldValue.toInt()
        // toInt truncates toward zero. For example, 7.5 hours shows as 7 and counts as plural.
        val hours = data.oldTotal.toInt()
        // Picks the plural form from the two counts. For example, 1 day and 20 hours gives the
        // hour-plural string, 20 days and 1 hour gives the day-plural one, and 0 of both gives the
        // no-plural one.
        val accordText = when {
            days <= 1 && hours <= 1 -> R.string.billing_accord_time_no_plurials
            days <= 1 -> R.string.billing_accord_time_hour_plurials
            hours <= 1 -> R.string.billing_accord_time_day_plurials
            else -> R.string.billing_accord_time_plurials
        }
        view.findViewById<TextView>(R.id.accord_time).text = getString(accordText, days.toString(), hours.toString())

        // This table is the only place that pairs each rate view with its data field.
        val rates = listOf(
            R.id.monthly_price to data.oldHours,
            R.id.hours_price to data.hours,
            R.id.extra_hours_price to data.tarifValue,
            R.id.meal_price to data.oldTarif,
            R.id.maintenance_price to data.extraValue,
            R.id.snack_price to data.totalValue,
            R.id.km_price to data.oldResult,
            R.id.holidays_price to data.resultValue
        )
        for ((id, rate) in rates) {
            // Each view shows the rate from formatTwoDecimals, a space, and then the symbol.
            view.findViewById<TextView>(id).text = "${rate.formatTwoDecimals()} $symbol"
        }
    }
}
