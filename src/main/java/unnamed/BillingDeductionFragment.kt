/*
 * Bottom sheet for editing the monthly deduction amount and its comment. onViewCreated loads the
 * deduction from monthlyModel, and a text watcher tracks the typed amount in currentValue. The
 * same watcher shows the old amount row while that amount differs from originalValue. The validate
 * button sends currentValue and the comment through updateDeduction. Only DEDUCTION results on
 * updateResultLiveData act here: success toasts and dismisses, failure restores the button. Unlike
 * the snack and extra hour sheets, it reads monthlyModel whatever the billing type.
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

class BillingDeductionFragment : BaseBottomSheetFragment(), AllergieFragmentContract {
    companion object {
        /**
         * Builds the sheet with no arguments; viewModelFactory must still be set before the view
         * is created.
         */
        fun newInstance() = BillingDeductionFragment()
    }

    lateinit var actionValidateMonthlyCost: Button

    lateinit var oldLayout: LinearLayout

    lateinit var oldCost: TextView

    lateinit var sigle: TextView

    /**
     * Set by BillingDeductionFragmentInjector; onViewCreated reads it first.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChildBillingViewModel

    /**
     * originalValue is the loaded deduction; currentValue is the last amount that parsed, and it
     * is what validation sends.
     */
    private var originalValue: Double = 0.0
    private var currentValue: Double = 0.0

    lateinit var deductionValue: EditText

    lateinit var deductionComment: EditText

    lateinit var loader: ProgressBar

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deduction_billing_sheet, container, false)
    }

    private fun observeUpdateResult() {
        viewModel.updateResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it.first == ChildBillingViewModel.BillingUpdateType.DEDUCTION) {
                // it.second is the success flag; false restores the button so the user can try
                // again.
                if (it.second == true) {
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

    fun getOriginalValue(): Double {
        return originalValue
    }

    fun getCurrentValue(): Double {
        return currentValue
    }

    fun setCurrentValue(newValue: Double) {
        currentValue = newValue
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ChildBillingViewModel::class.java)
        deductionValue = view.findViewById(R.id.deduction_value)
        deductionComment = view.findViewById(R.id.deduction_comment)
        actionValidateMonthlyCost = view.findViewById(R.id.action_validate_monthly_cost)
        oldLayout = view.findViewById(R.id.old_layout)
        oldCost = view.findViewById(R.id.old_cost)
        sigle = view.findViewById(R.id.sigle)
        loader = view.findViewById(R.id.loader_validate_monthly_cost)

        // This first setText runs before the watcher is attached, so it does not update
        // currentValue.
        originalValue = viewModel.monthlyModel.deduction
        deductionValue.setText(originalValue.toString())

        deductionValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is skipped and a bad number only shows a toast, so in both cases
                // currentValue keeps its last parsed amount; after typing 12.5, clearing the field
                // and validating still sends 12.5.
                if (deductionValue.text.toString().isNotEmpty()) {

                    try {
                        setCurrentValue(deductionValue.text.toString().toDouble())

                        if (getCurrentValue() == getOriginalValue()) {
                            oldLayout.visibility = View.GONE
                        } else {
                            oldLayout.visibility = View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        Toast.makeText(
                                context!!,
                                R.string.billing_price_error,
                                Toast.LENGTH_LONG
                        ).show()
                    }

                }
            }
        })

        actionValidateMonthlyCost.setOnClickListener {
            // The loader replaces the button only if updateDeduction returns without throwing; a
            // throw shows the price error instead.
            try {
                viewModel.updateDeduction(getCurrentValue(), deductionComment.text.toString())
                loader.visibility = View.VISIBLE
                actionValidateMonthlyCost.visibility = View.INVISIBLE
            } catch (exception: Exception) {
                Toast.makeText(
                        context!!,
                        R.string.billing_price_error,
                        Toast.LENGTH_LONG
                ).show()
            }
        }

        val currency = viewModel.childCurrency

        sigle.text = currency.symbol

        // This second setText fires the watcher, which sets currentValue to the loaded deduction
        // and hides the old row; without it currentValue would stay 0.0.
        deductionValue.setText(viewModel.monthlyModel.deduction.toString())
        deductionComment.setText(viewModel.monthlyModel.deductionComment)

        // The old amount reads as the loaded deduction, a space, then the currency symbol, for
        // example 10.0 followed by the symbol.
        oldCost.text = StringBuilder()
                .append(viewModel.monthlyModel.deduction)
                .append(' ')
                .append(viewModel.childCurrency.symbol)
                .toString()

        observeUpdateResult()
    }

    /**
     * Adds nothing beyond the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
