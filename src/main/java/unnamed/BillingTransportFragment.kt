/*
 * Bottom sheet for editing a mileage charge: it shows the stored km count, rate and total from
 * ChildBillingViewModel, recomputes a total as the two inputs change, and sends it to the view
 * model on validate. onViewCreated binds the views and loads the stored values into the old*
 * fields. It then fills the inputs, whose watchers feed updateKm, which keeps totalResult, nbKm
 * and tarifKm current. The validate button shows the loader and calls updateKms. observeResults
 * reacts only to KMS results, closing the sheet on success or restoring the button on failure.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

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
import com.dalrelio.boonounou.R

class BillingTransportFragment : BaseBottomSheetFragment(), AllergieFragmentContract {
    lateinit var tarifKmInput: EditText
    lateinit var nbKmInput: EditText
    lateinit var kmResultView: TextView
    lateinit var oldNbView: TextView
    lateinit var oldPriceView: TextView
    lateinit var oldResultView: TextView
    lateinit var oldLayoutView: LinearLayout
    lateinit var actionValidateKm: Button
    lateinit var loaderValidateKm: ProgressBar
    lateinit var kmSigleView: TextView
    lateinit var kmTotalSigleView: TextView
    /**
     * Must be set before onViewCreated runs, because that is where the view model is obtained from
     * it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChildBillingViewModel
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_km_billing_sheet, container, false)
    }

    /**
     * Callers pass the rate input first and the count input second, so nbKm here holds the rate
     * and tarifKm the count. These are checked against oldPrice and oldNb, and the old-values
     * block is hidden only while both inputs equal the stored values. Example: inputs 0.5 and 12
     * give totalResult 6.0 after roundTo(2).
     */
    private fun updateKm(nbKm:Double,tarifKm:Double) {
        if (nbKm == this.oldPrice && this.oldNb == tarifKm)
            oldLayoutView.visibility = View.GONE
        else oldLayoutView.visibility = View.VISIBLE
        totalResult = (nbKm * tarifKm).roundTo(2)
        this.tarifKm = tarifKm
        this.nbKm = nbKm
        kmResultView.text =
                totalResult.toString()

    }

    private fun observeResults() {
        // Results for other update types share this LiveData and are ignored here. On failure the
        // loader is swapped back for the button so the user can retry.
        viewModel.updateResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it.first == ChildBillingViewModel.BillingUpdateType.KMS)
            if (it!!.second) {
                Toast.makeText(
                    context!!,
                     getString(R.string.month_update_success),
                    Toast.LENGTH_LONG
                ).show()
                dismiss()
            } else {
                loaderValidateKm.visibility = View.INVISIBLE
                actionValidateKm.visibility = View.VISIBLE
                Toast.makeText(
                    context!!,
                    getString(R.string.month_update_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)
        tarifKmInput = view.findViewById(R.id.tarif_km)
        nbKmInput = view.findViewById(R.id.nb_km)
        kmResultView = view.findViewById(R.id.km_result)
        oldNbView = view.findViewById(R.id.old_nb)
        oldPriceView = view.findViewById(R.id.old_price)
        oldResultView = view.findViewById(R.id.old_result)
        oldLayoutView = view.findViewById(R.id.old_layout)
        actionValidateKm = view.findViewById(R.id.action_validate_km)
        loaderValidateKm = view.findViewById(R.id.loader_validate_km)
        kmSigleView = view.findViewById(R.id.km_sigle)
        kmTotalSigleView = view.findViewById(R.id.km_total_sigle)
        // Parse failures, such as an empty count field or a comma decimal, are caught and ignored,
        // so the last valid total stays in place.
        tarifKmInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s.toString().isNotEmpty()) {
                    try {
                        val tarifF = s.toString().toDouble()
                        val nbKmF = nbKmInput.text.toString().toDouble()
                        updateKm(tarifF, nbKmF)

                    } catch (e: Exception) {
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        nbKmInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {

                    val nbKmF = s.toString().toDouble()
                    val tarifF = tarifKmInput.text.toString().toDouble()
                    updateKm(tarifF, nbKmF)

                } catch (e: Exception) {
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
         // Load the stored values for the current billing type; these overwrite the field
         // defaults, including oldNb's 20.0.
         if(viewModel.billingType == BillingType.MONTHLY){
             oldNb = viewModel.monthlyModel.nbKms
             oldPrice = viewModel.monthlyModel.kmsRate
             totalResult = viewModel.monthlyModel.totalKmsRate
         }else{
             oldNb = viewModel.actualCostModel.nbKms
             oldPrice = viewModel.actualCostModel.kmsRate
             totalResult = viewModel.actualCostModel.totalKmsRate
         }
        // Seed the fields in the same order updateKm stores them, so validating without edits
        // sends the stored values.
        nbKm = oldPrice
        tarifKm = oldNb
        kmSigleView.text = viewModel.childCurrency.symbol
        kmTotalSigleView.text = viewModel.childCurrency.symbol
        oldNbView.text = oldNb.toString()
        oldPriceView.text = oldPrice.toString()
        oldResultView.text =
                "$totalResult ${viewModel.childCurrency.symbol}"
        // The watchers are already attached, so these calls trigger them. After the first call the
        // count field is still empty and parsing fails. After the second both fields parse, and
        // updateKm recomputes totalResult and hides the old-values block because the inputs match.
        tarifKmInput.setText(oldPrice.toString())
        nbKmInput.setText(oldNb.toString())
        actionValidateKm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loaderValidateKm.visibility = View.VISIBLE
                actionValidateKm.visibility = View.INVISIBLE
                // Sends totalResult with the two fields; the button stays hidden until
                // observeResults receives a KMS result.
                viewModel.updateKms(totalResult,tarifKm,nbKm)
            }

        })
        observeResults()
    }

    /**
     * Written by updateKm on each parsable edit and read by the validate handler.
     */
    var totalResult:Double = 0.0
    var oldPrice:Double = 0.0
    var oldNb:Double = 20.0
    var nbKm:Double = 0.0
    var tarifKm:Double = 0.0
}
