/*
 * Bottom sheet for editing a snack charge, made of a rate and a count whose product is the new
 * total. onViewCreated loads the old rate, count and total from the monthly or actual-cost model
 * of ChildBillingViewModel. The two text watchers recompute the total through updateResult. The
 * validate button sends total, count and rate through updateSnack. Results come back on
 * updateResultLiveData, where only SNACK entries close the sheet or restore the button, and the
 * old values row is visible only while the edited pair differs from the loaded one.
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
import javax.inject.Inject

class BillingAbsenceFragment : BaseBottomSheetFragment(), AllergieFragmentContract{
    private lateinit var tarifSnack: EditText
    private lateinit var nbSnack: EditText
    private lateinit var snackResult: TextView
    private lateinit var oldNbView: TextView
    private lateinit var oldPriceView: TextView
    private lateinit var oldResultView: TextView
    private lateinit var oldLayoutView: LinearLayout
    private lateinit var actionValidateSnack: Button
    private lateinit var loaderValidateSnack: ProgressBar
    private lateinit var snackSigle: TextView
    private lateinit var snackTotalSigle: TextView
    /**
     * snackTotal, newNb and newPrice hold what validation sends, and oldNb and oldPrice hold the
     * loaded pair that updateResult compares against; onViewCreated overwrites all of them before
     * the validate listener exists.
     */
    var snackTotal: Double = 0.0
    var oldPrice: Double = 0.0
    var oldNb: Double = 20.0
    var newPrice: Double = 0.0
    var newNb: Double = 0.0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ChildBillingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_snack_billing_sheet, container, false)
    }

    /**
     * Hides the old values row when both inputs exactly equal the loaded pair, then stores the
     * product through roundTo(2) as the total, so rate 1.5 and count 4 give 6.0; count and rate
     * are stored with it, so validation sends a matching triple.
     */
    private fun updateResult(newPrice: Double,newNb: Double){

        if(newPrice == oldPrice && oldNb == newNb){
            oldLayoutView.visibility = View.GONE
        }else{
            oldLayoutView.visibility = View.VISIBLE
        }

        snackTotal = (newPrice * newNb).roundTo(2)
        this.newNb = newNb
        this.newPrice = newPrice

        snackResult.text = snackTotal.toString()

    }

    private fun observeResult(){
        viewModel.updateResultLiveData.observe(viewLifecycleOwner, object : Observer<Pair<ChildBillingViewModel.BillingUpdateType, Boolean>> {
            override fun onChanged(pair: Pair<ChildBillingViewModel.BillingUpdateType, Boolean>) {

                if(pair.first == ChildBillingViewModel.BillingUpdateType.SNACK){
                    if(pair.second){
                        Toast.makeText(context!!, getString(R.string.month_update_success), Toast.LENGTH_LONG).show()
                        dismiss()
                    }else{
                        loaderValidateSnack.visibility = View.INVISIBLE
                        actionValidateSnack.visibility = View.VISIBLE
                        Toast.makeText(context!!, getString(R.string.month_update_error), Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ChildBillingViewModel::class.java]

        tarifSnack = view.findViewById(R.id.tarif_snack)
        nbSnack = view.findViewById(R.id.nb_snack)
        snackResult = view.findViewById(R.id.snack_result)
        oldNbView = view.findViewById(R.id.old_nb)
        oldPriceView = view.findViewById(R.id.old_price)
        oldResultView = view.findViewById(R.id.old_result)
        oldLayoutView = view.findViewById(R.id.old_layout)
        actionValidateSnack = view.findViewById(R.id.action_validate_snack)
        loaderValidateSnack = view.findViewById(R.id.loader_validate_snack)
        snackSigle = view.findViewById(R.id.snackSigle)
        snackTotalSigle = view.findViewById(R.id.snack_total_sigle)

        tarifSnack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A failed parse of either field is caught and ignored, so the previous total,
                // count and rate stay in place.
                if(!s.toString().isNullOrEmpty()){
                    try {
                        val cost = s.toString().toDouble()
                        val nb = nbSnack.text.toString().toDouble()
                        updateResult(cost, nb)

                    }catch (e: Exception){

                    }
                }
            }
        })

        nbSnack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    val nb = s.toString().toDouble()
                    val cost = tarifSnack.text.toString().toDouble()
                    updateResult(cost, nb)

                }catch (e: Exception){

                }
            }
        })

        // Any billing type other than MONTHLY reads from actualCostModel.
        if(viewModel.billingType == BillingType.MONTHLY){
            oldNb = viewModel.monthlyModel.nbSnack
            oldPrice = viewModel.monthlyModel.snackRate
            snackTotal = viewModel.monthlyModel.totalSnackRate
        } else {
            oldNb = viewModel.actualCostModel.nbSnack
            oldPrice = viewModel.actualCostModel.snackRate
            snackTotal = viewModel.actualCostModel.totalSnackRate
        }
        newPrice = oldPrice
        newNb = oldNb


        snackSigle.text = viewModel.childCurrency.symbol
        snackTotalSigle.text = viewModel.childCurrency.symbol
        oldNbView.text = oldNb.toString()
        oldPriceView.text = oldPrice.toString()
        // The old total shows the model's stored total, set just above, before the setText calls
        // below recompute snackTotal.
        oldResultView.text = "${snackTotal} ${viewModel.childCurrency.symbol}"
        // setText fires the watchers attached above, so the count change calls updateResult with
        // the loaded pair, which hides the old row and replaces snackTotal with the rate times
        // count product.
        tarifSnack.setText(oldPrice.toString())
        nbSnack.setText(oldNb.toString())

        // Swaps the button for the loader; observeResult swaps them back on failure or dismisses
        // on success.
        actionValidateSnack.setOnClickListener{
            loaderValidateSnack.visibility = View.VISIBLE
            actionValidateSnack.visibility = View.INVISIBLE
            viewModel.updateSnack(snackTotal,newNb,newPrice)
        }

        observeResult()

    }
}
