/*
 * Bottom sheet that edits the holiday rate of the child's billing, which is taken from the monthly
 * model or the actual-cost model depending on the billing type. onViewCreated reads the stored
 * rate into originalValue and shows it in the input and in the old-cost line. A text watcher
 * parses each edit into currentValue and shows the old-cost block only when the new value differs.
 * The validate button sends currentValue through updateHolidays and swaps the button for the
 * loader, and observeMonthUpdate handles the HOLIDAYS result with a toast, dismissing on success
 * and bringing the button back on failure.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R

class BillingHolidayFragment : BaseBottomSheetFragment(), AllergieFragmentContract {
    lateinit var holidaysValueInput: EditText
    lateinit var oldLayout: LinearLayout
    lateinit var oldCostView: TextView
    lateinit var currencyView: TextView
    lateinit var validateButton: Button
    /**
     * This is the last value parsed from the input; it stays 0.0 until the watcher first parses
     * something.
     */
    var currentValue = 0.0
    /**
     * This is the stored holiday rate read in onViewCreated, which currentValue is compared with
     * to show or hide oldLayout.
     */
    var originalValue = 0.0
    lateinit var loader: ProgressBar
    /**
     * BillingHolidayFragmentInjector sets this, and it must be set before onViewCreated reads it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChildBillingViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_holidays_billing_sheet, container, false)
    }

    fun observeMonthUpdate() {
        // Results for other update types share this stream and are ignored here.
        viewModel.updateResultLiveData.observe(
            viewLifecycleOwner,
            { booleanBooleanPair: Pair<ChildBillingViewModel.BillingUpdateType, Boolean?> ->
                if (booleanBooleanPair.first == ChildBillingViewModel.BillingUpdateType.HOLIDAYS) {
                    val succeeded: Boolean? = booleanBooleanPair.second
                    if (succeeded!!) {
                        Toast.makeText(context!!, getString(R.string.month_update_success), Toast.LENGTH_LONG).show()
                        dismiss()
                    } else {
                        loader.visibility = View.INVISIBLE
                        validateButton.visibility = View.VISIBLE
                        Toast.makeText(context!!, getString(R.string.month_update_error), Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)
        holidaysValueInput = view.findViewById(R.id.holidays_value)
        validateButton = view.findViewById(R.id.action_validate_holidays)
        oldLayout = view.findViewById(R.id.old_layout)
        oldCostView = view.findViewById(R.id.old_cost)
        currencyView = view.findViewById(R.id.sigle)
        loader = view.findViewById(R.id.loader_validate_holidays)
        // Any billing type other than MONTHLY reads the actual-cost model.
        if (viewModel.billingType == BillingType.MONTHLY) {
            originalValue = viewModel.monthlyModel.holidayRate
        } else {
            originalValue = viewModel.actualCostModel.holidayRate
        }
        holidaysValueInput.setText(originalValue.toString())
        holidaysValueInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // An empty field is skipped, so currentValue keeps its last parsed value. For
                // example, with originalValue 50.0, typing 60 shows the old block, and typing 50
                // again hides it.
                if (holidaysValueInput.text.toString().isNotEmpty()) {
                    try {
                        currentValue = holidaysValueInput.text.toString().toDouble()
                        if (currentValue == originalValue) {
                            oldLayout.visibility = View.GONE
                        } else {
                            oldLayout.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context!!, R.string.billing_price_error, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
        // currentValue is sent as it stands, without reading the input again.
        validateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    viewModel.updateHolidays(currentValue)
                    loader.visibility = View.VISIBLE
                    validateButton.visibility = View.INVISIBLE
                } catch (e: Exception) {
                    Toast.makeText(context!!, R.string.billing_price_error, Toast.LENGTH_LONG).show()
                }
            }
        })
        currencyView.text = viewModel.childCurrency.symbol
        // This second setText runs after the watcher is attached, so it passes through
        // afterTextChanged, seeds currentValue with originalValue and keeps the old block hidden.
        holidaysValueInput.setText(originalValue.toString())
        oldCostView.text = "$originalValue ${viewModel.childCurrency.symbol}"
        observeMonthUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
