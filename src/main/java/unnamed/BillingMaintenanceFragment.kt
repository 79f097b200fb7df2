/*
 * Bottom sheet that edits the maintenance line of the child's billing, where a rate times a count
 * gives the total. onViewCreated reads the stored count, rate and total from the monthly model or
 * the actual-cost model and shows them in the old-values block and in both inputs. Each input has
 * its own text watcher; on every edit it parses both fields and passes them to computeResult.
 * computeResult stores nb, price and the rounded product in result and shows or hides the old
 * block. The validate button sends result, nb and price through updateMaintenance, and
 * observeViewModel dismisses on a successful MAINTENANCE result or brings the button back on
 * failure.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelProvider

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
import javax.inject.Inject

class BillingMaintenanceFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_maintenance_billing_sheet, container, false)
    }

    private lateinit var tarifMaintenance: EditText
    private lateinit var nbMaintenance: EditText
    private lateinit var maintenanceResult: TextView

    private lateinit var oldNbView: TextView
    private lateinit var oldPriceView: TextView
    private lateinit var oldResultView: TextView
    private lateinit var oldLayoutView: LinearLayout

    private lateinit var actionValidateMaintenance: Button
    private lateinit var loaderValidateMaintenance: ProgressBar

    private lateinit var maintenanceSigle: TextView
    private lateinit var maintenanceTotalSigle: TextView
    /**
     * This is the total sent on validation; once the inputs are prefilled it holds the recomputed
     * product rather than the stored total.
     */
    var result: Double = 0.0
    /**
     * onViewCreated overwrites this from the view model before any read.
     */
    private var oldNb = 20.0
    private var oldPrice: Double = 0.0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ChildBillingViewModel

    /**
     * nb and price hold the last pair that parsed, and updateMaintenance receives them.
     */
    var nb: Double = 0.0
    var price: Double = 0.0

    private fun computeResult(mPrice: Double, mNb: Double) {
        // The old block is hidden only when both values equal the stored ones.
        if (mPrice == oldPrice && oldNb == mNb) {
            oldLayoutView.visibility = View.GONE
        } else {
            oldLayoutView.visibility = View.VISIBLE
        }

        // For a rate of 3.5 and a count of 20, the product 70.0 goes through roundTo(2) before it
        // is stored and shown.
        result = (mPrice * mNb).roundTo(2)
        nb = mNb
        price = mPrice

        maintenanceResult.text = result.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[ChildBillingViewModel::class.java]

        tarifMaintenance = view.findViewById(R.id.tarif_maintenance)
        nbMaintenance = view.findViewById(R.id.nb_maintenance)
        maintenanceResult = view.findViewById(R.id.maintenance_result)

        oldNbView = view.findViewById(R.id.old_nb)
        oldPriceView = view.findViewById(R.id.old_price)
        oldResultView = view.findViewById(R.id.old_result)
        oldLayoutView = view.findViewById(R.id.old_layout)


        actionValidateMaintenance = view.findViewById(R.id.action_validate_maintenance)
        loaderValidateMaintenance = view.findViewById(R.id.loader_validate_mainteance)

        maintenanceSigle = view.findViewById(R.id.maintenanceSigle)
        maintenanceTotalSigle = view.findViewById(R.id.maintenance_total_sigle)

        tarifMaintenance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // p0 is nullable, and toString() on null gives "null", which fails to parse and
                // lands in the catch.
                p0.toString().let {
                    if (it.isNotEmpty()) {
                        // cant parse it
                        try {
                            val mPrice = it.toDouble()
                            val mNb = nbMaintenance.text.toString().toDouble()

                            computeResult(mPrice, mNb)
                        } catch (e: Exception) {
                            // nothing to do
                        }

                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // nothing to do
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // nothing to do
            }

        })

        nbMaintenance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // cant parse it
                try {
                    // This works like the rate watcher but has no empty check, so an empty count
                    // throws and is caught.
                    val mNb = p0.toString().toDouble()
                    val mPrice = tarifMaintenance.text.toString().toDouble()

                    computeResult(mPrice, mNb)

                } catch (e: Exception) {

                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // nothing to do
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // nothing to do
            }

        })

        // Any billing type other than MONTHLY reads the actual-cost model.
        if (viewModel.billingType == BillingType.MONTHLY) {
            oldNb = viewModel.monthlyModel.nbMaintenance
            oldPrice = viewModel.monthlyModel.maintenanceRate
            result = viewModel.monthlyModel.totalMaintenanceRate
        } else {
            oldNb = viewModel.actualCostModel.nbMaintenance
            oldPrice = viewModel.actualCostModel.maintenanceRate
            result = viewModel.actualCostModel.totalMaintenanceRate
        }

        // These are seeded so that a validation before any successful parse sends the stored
        // values.
        price = oldPrice
        nb = oldNb


        maintenanceSigle.text = viewModel.childCurrency.symbol
        maintenanceTotalSigle.text = viewModel.childCurrency.symbol

        oldNbView.text = oldNb.toString()
        oldPriceView.text = oldPrice.toString()
        oldResultView.text = "$result ${viewModel.childCurrency.symbol}"

        // The watchers are already attached, so these calls fire them. If the count field is still
        // empty, setting the rate fails to parse it. Setting the count then calls computeResult
        // with the stored pair, which hides the old block and replaces result with the rounded
        // product.
        tarifMaintenance.setText(oldPrice.toString())
        nbMaintenance.setText(oldNb.toString())


        // The loader takes the button's place until a MAINTENANCE result comes back.
        actionValidateMaintenance.setOnClickListener {
            loaderValidateMaintenance.visibility = View.VISIBLE
            actionValidateMaintenance.visibility = View.INVISIBLE

            viewModel.updateMaintenance(result, nb, price)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // The observer is bound to the view lifecycle, and results of other update types on this
        // shared stream are ignored.
        viewModel.updateResultLiveData.observe(viewLifecycleOwner, Observer { pair ->
            if (pair.first == ChildBillingViewModel.BillingUpdateType.MAINTENANCE) {

                if (pair.second) {
                    Toast.makeText(context!!, getString(R.string.month_update_success), Toast.LENGTH_LONG).show()

                    dismiss()
                } else {
                    loaderValidateMaintenance.visibility = View.INVISIBLE
                    actionValidateMaintenance.visibility = View.VISIBLE
                    Toast.makeText(context!!, getString(R.string.month_update_error), Toast.LENGTH_LONG).show()
                }

            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
