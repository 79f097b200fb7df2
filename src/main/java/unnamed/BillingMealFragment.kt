/*
 * A bottom sheet for editing the meal rate and the meal count. Each edit recomputes their product
 * and shows the saved values beside it whenever the input differs from them. onViewCreated
 * attaches two text watchers and then seeds both fields from the monthly or actual-cost model of
 * ChildBillingViewModel. Those setText calls fire the watchers, so result, nbMeals and tarifPrice
 * end up holding the parsed input. The validate button sends these three fields through
 * updateMeal, and observeMealUpdate reacts to the shared update result only when it is tagged
 * MEAL.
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

class BillingMealFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    private lateinit var tarifMeal: EditText
    private lateinit var nbMeal: EditText
    private lateinit var oldNbView: TextView
    private lateinit var oldPriceView: TextView
    private lateinit var oldResultView: TextView
    private lateinit var mealResult: TextView
    private lateinit var oldLayoutView: LinearLayout
    private lateinit var actionValidateMeal: Button
    private lateinit var loaderValidateMeal: ProgressBar
    private lateinit var mealSigle: TextView
    private lateinit var mealTotalSigle: TextView
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ChildBillingViewModel
    /**
     * oldNb and oldPrice are the baseline that updateMealResult compares the input against.
     * onViewCreated replaces both from the model before any setText can fire a watcher.
     */
    private var oldNb = 20.0
    /**
     * result, nbMeals and tarifPrice are what the validate button sends. After the seeding in
     * onViewCreated, they change only through updateMealResult, once both fields parse.
     */
    var result: Double = 0.0
    var nbMeals: Double = 0.0
    private var oldPrice = 0.0
    var tarifPrice: Double = 0.0

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_meal_billing_sheet, viewGroup, false)
    }

    /**
     * The saved-values row is hidden only when both inputs equal the baseline by exact Double
     * equality, so typing 4.50 against a baseline of 4.5 still counts as unchanged. With price 4.5
     * and 20 meals, the product 90.0 goes through roundTo(2) and is displayed.
     */
    fun updateMealResult(priceMeal: Double, nbMeal: Double) {
        if (priceMeal == oldPrice && oldNb == nbMeal) {
            oldLayoutView.visibility = View.GONE
        } else {
            oldLayoutView.visibility = View.VISIBLE
        }
        result = (priceMeal * nbMeal).roundTo(2)
        nbMeals = nbMeal
        tarifPrice = priceMeal
        mealResult.text = result.toString()
    }

    fun observeMealUpdate() {
        // The LiveData carries results for several update kinds, so only MEAL events are handled
        // here. Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        viewModel.updateResultLiveData.observe(viewLifecycleOwner, Observer {
            if (it.first == ChildBillingViewModel.BillingUpdateType.MEAL) {
                if (it.second) {
                    Toast.makeText(context!!, getString(R.string.month_update_success), Toast.LENGTH_LONG).show()
                    dismiss()
                } else {
                    // On failure the loader and the button swap back, so the user can retry.
                    loaderValidateMeal.visibility = View.INVISIBLE
                    actionValidateMeal.visibility = View.VISIBLE
                    Toast.makeText(context!!, getString(R.string.month_update_error), Toast.LENGTH_LONG).show()

                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModelFactory is set by BillingMealFragmentInjector. If injection has not run first,
        // reading the lateinit field throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)

        tarifMeal = view.findViewById(R.id.tarif_meal)
        nbMeal = view.findViewById(R.id.nb_meal)
        mealResult = view.findViewById(R.id.meal_result)
        oldNbView = view.findViewById(R.id.old_nb)
        oldPriceView = view.findViewById(R.id.old_price)
        oldResultView = view.findViewById(R.id.old_result)
        oldLayoutView = view.findViewById(R.id.old_layout)
        actionValidateMeal = view.findViewById(R.id.action_validate_meal)
        loaderValidateMeal = view.findViewById(R.id.loader_validate_meal)
        mealSigle = view.findViewById(R.id.mealSigle)
        mealTotalSigle = view.findViewById(R.id.meal_total_sigle)
        tarifMeal.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val fieldValue = s.toString()
                // Empty rate text is skipped. If either field fails to parse, the exception is
                // swallowed and the previous result and fields stay as they were.
                if (fieldValue.isNotEmpty()) {
                    try {
                        val newTarif = fieldValue.toDouble()
                        val nbMeals = nbMeal.text.toString().toDouble()
                        updateMealResult(newTarif, nbMeals)
                    } catch (e: Exception) {

                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        nbMeal.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    // This watcher has no empty check. Blank text simply fails to parse and is
                    // dropped by the catch.
                    val nbMeal = s.toString().toDouble()
                    val tarif = tarifMeal.text.toString().toDouble()
                    updateMealResult(tarif, nbMeal)
                } catch (e: Exception) {

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // The baseline comes from the model that matches the current billing type; any type other
        // than MONTHLY reads actualCostModel.
        if (viewModel.billingType == BillingType.MONTHLY) {
            oldNb = viewModel.monthlyModel.nbMeal
            oldPrice = viewModel.monthlyModel.mealRate
            result = viewModel.monthlyModel.totalMealRate
        } else {
            oldNb = viewModel.actualCostModel.nbMeal
            oldPrice = viewModel.actualCostModel.mealRate
            result = viewModel.actualCostModel.totalMealRate
        }
        tarifPrice = oldPrice
        nbMeals = oldNb

        mealSigle.text = viewModel.childCurrency.symbol
        mealTotalSigle.text = viewModel.childCurrency.symbol
        oldNbView.text = oldNb.toString()
        oldPriceView.text = oldPrice.toString()
        // This must run before the setText calls below, because they fire the watchers, which
        // overwrite result with the recomputed product.
        oldResultView.text = "${result} ${viewModel.childCurrency.symbol}"

        // Setting the rate fires its watcher, which computes only if the count field already
        // parses. Setting the count then fires the other watcher with both values at the baseline,
        // so the old row is hidden and result becomes oldPrice × oldNb.
        tarifMeal.setText("${oldPrice}")
        nbMeal.setText("${oldNb}")

        actionValidateMeal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The button stays hidden until observeMealUpdate gets a MEAL result, so no second
                // request goes out meanwhile. The values sent are the last ones that parsed, not
                // necessarily the current text.
                loaderValidateMeal.visibility = View.VISIBLE
                actionValidateMeal.visibility = View.INVISIBLE
                viewModel.updateMeal(result, nbMeals, tarifPrice)
            }

        })

        observeMealUpdate()


    }


}
