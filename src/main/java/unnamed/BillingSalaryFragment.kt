/*
 * A bottom sheet for editing a single monthly amount. The text watcher parses the input into
 * monthlyCost and shows the saved amount beside it whenever the two differ. The validate button
 * sends monthlyCost through updateMonthlyCost. The baseline and the starting text both come from
 * viewModel.monthlyModel.monthRate. observeMonthlyCostUpdate reacts only to MONTHLY_COST results,
 * closing the sheet on success and restoring the button on failure.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R

class BillingSalaryFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    /**
     * oldMonthlyCost is the baseline read from the model. monthlyCost is the last value that
     * parsed, and it is what validation sends.
     */
    var oldMonthlyCost: Double = 0.00
    var monthlyCost: Double = 0.00

    private lateinit var viewModel: ChildBillingViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var monthlyCostInput: EditText
    private lateinit var actionValidateMonthlyCost: Button
    private lateinit var oldLayout: LinearLayout
    private lateinit var oldCostView: TextView
    private lateinit var currencySymbolView: TextView

    private lateinit var loader: ProgressBar

    companion object {
        const val MONTH_VALUE_KEY = "KEY_FOR_MONTH_VALUE"
        /**
         * Packs the amount into the arguments Bundle under MONTH_VALUE_KEY and returns the new
         * sheet.
         */
        fun newInstance(monthlyCost: Double): BillingSalaryFragment {
            val monthlyCostFragment = BillingSalaryFragment()
            val args = Bundle()
            args.putDouble(MONTH_VALUE_KEY, monthlyCost)
            monthlyCostFragment.arguments = args
            return monthlyCostFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monthly_cost_billing_sheet, container, false)
    }

    private fun observeMonthlyCostUpdate() {
        // Only MONTHLY_COST events are handled. A failure puts the button back in place of the
        // loader so the user can retry.
        viewModel.updateResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it.first == ChildBillingViewModel.BillingUpdateType.MONTHLY_COST) {
                if (it.second) {
                    Toast.makeText(context!!, getString(R.string.month_update_success), Toast.LENGTH_LONG).show()
                    dismiss()
                } else {
                    loader.visibility = View.INVISIBLE
                    actionValidateMonthlyCost.visibility = View.VISIBLE
                    Toast.makeText(context!!, getString(R.string.month_update_error), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)

        monthlyCostInput = view.findViewById(R.id.monthly_cost)
        actionValidateMonthlyCost = view.findViewById(R.id.action_validate_monthly_cost)
        oldLayout = view.findViewById(R.id.old_layout)
        oldCostView = view.findViewById(R.id.old_cost)
        currencySymbolView = view.findViewById(R.id.sigle)
        loader = view.findViewById(R.id.loader_validate_monthly_cost)

        oldMonthlyCost = viewModel.monthlyModel.monthRate
        // This setText runs before the watcher is attached, so it fires nothing and monthlyCost is
        // still 0.0 at this point.
        monthlyCostInput.setText(oldMonthlyCost.toString())

        monthlyCostInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text is skipped, and monthlyCost keeps its last parsed value. Text that
                // fails to parse shows the price error toast. Equality is exact, so typing 1200
                // against a saved 1200.0 hides the saved-amount row.
                if (monthlyCostInput.text.isNotEmpty()) {
                    try {
                        monthlyCost = monthlyCostInput.text.toString().toDouble()
                        if (monthlyCost == oldMonthlyCost) {
                            oldLayout.visibility = View.GONE
                        } else {
                            oldLayout.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context!!, R.string.billing_price_error, Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        actionValidateMonthlyCost.setOnClickListener {
            try {
                // The request is sent before the loader appears. If updateMonthlyCost throws, the
                // loader stays hidden and only the error toast shows.
                viewModel.updateMonthlyCost(monthlyCost)
                loader.visibility = View.VISIBLE
                actionValidateMonthlyCost.visibility = View.INVISIBLE
            } catch (e: Exception) {
                Toast.makeText(context!!, R.string.billing_price_error, Toast.LENGTH_LONG).show()
            }
        }

        currencySymbolView.text = viewModel.childCurrency.symbol
        // This setText runs with the watcher attached, so it sets monthlyCost to the saved rate
        // and hides the saved-amount row. Without it, a tap before any edit would send 0.0.
        monthlyCostInput.setText(viewModel.monthlyModel.monthRate.toString())
        oldCostView.text = "" + viewModel.monthlyModel.monthRate + " " + viewModel.childCurrency.symbol

        observeMonthlyCostUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
