/*
 * Bottom sheet for editing extra hours, made of an hourly rate and a number of hours whose product
 * is the new total. onViewCreated loads the old rate, hours and total from the monthly or
 * actual-cost model. Two text watchers feed displayResult and toggle the validate button.
 * Validation sends total, hours and rate through updateExtraHours. observeValidation acts only on
 * EXTRA_HOUR results, dismissing the sheet on success and restoring the button on failure, and the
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dalrelio.boonounou.R

open class BillingExtraHoursFragment : BaseBottomSheetFragment(), AllergieFragmentContract {
  lateinit var tarifhours: EditText
  lateinit var nbHours: EditText
  lateinit var hoursResult: TextView
  lateinit var oldNbView: TextView
  lateinit var oldPriceView: TextView
  lateinit var oldResultView: TextView
  lateinit var extraHourSigle: TextView
  lateinit var extraHourTotalSigle: TextView
  lateinit var loaderValidateExtraHours: ProgressBar
  lateinit var oldLayoutView: LinearLayout
  lateinit var actionValidateHours: Button
  /**
   * Set by BillingExtraHoursFragmentInjector before onViewCreated reads it.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory
  lateinit var viewModel: ChildBillingViewModel

  /**
   * total, tarif and hours are what validation sends; oldTarif and oldHours are the loaded pair
   * that displayResult compares against.
   */
  var total = 0.0
  var oldTarif = 0.0
  var oldHours = 0.0
  var tarif = 0.0
  var hours = 0.0

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_extra_hours_billing_sheet, container, false)
  }


  /**
   * Exact Double comparison decides whether the old row shows. The total is the product through
   * roundTo(2), so rate 12.0 and 2.5 hours give 30.0. tarif and hours are stored together with
   * total, so validation sends a matching triple.
   */
  fun displayResult(tarif: Double, nbHours: Double) {
    oldLayoutView.visibility = if ((tarif == oldTarif) && (oldHours == nbHours)) View.GONE else View.VISIBLE


    total = (tarif * nbHours).roundTo(2)
    hours = nbHours
    this.tarif = tarif
    hoursResult.text = total.toString()
  }

  fun observeValidation() {
    // The observer is tied to viewLifecycleOwner, so it stops receiving results once the view is
    // destroyed.
    viewModel.updateResultLiveData.observe(viewLifecycleOwner) { pair ->
      if (pair.first == ChildBillingViewModel.BillingUpdateType.EXTRA_HOUR) {
        if (pair.second) {
          Toast.makeText(context!!, getString(R.string.month_update_success), Toast.LENGTH_LONG)
            .show()
          this.dismiss()
        } else {
          loaderValidateExtraHours.visibility = View.INVISIBLE
          actionValidateHours.visibility = View.VISIBLE
          Toast.makeText(context!!, getString(R.string.month_update_error), Toast.LENGTH_LONG)
            .show()
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProviders.of(this, viewModelFactory)[ChildBillingViewModel::class.java]

    tarifhours = view.findViewById(R.id.tarif_hour_supp)
    nbHours = view.findViewById(R.id.nb_hour_supp)
    hoursResult = view.findViewById(R.id.hours_result)
    oldNbView = view.findViewById(R.id.old_nb)
    oldPriceView = view.findViewById(R.id.old_price)
    oldResultView = view.findViewById(R.id.old_result)
    oldLayoutView = view.findViewById(R.id.old_layout)
    actionValidateHours = view.findViewById(R.id.action_validate_hours)
    extraHourSigle = view.findViewById(R.id.extra_hours_sigle)
    extraHourTotalSigle = view.findViewById(R.id.extra_hours_total_sigle)


    loaderValidateExtraHours = view.findViewById(R.id.loader_validate_extra_hours)

    tarifhours.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Empty rate text is ignored. A parse failure of either field is swallowed, so total,
        // hours and tarif keep their last valid values; hours that do not parse have disabled
        // validation.
        if (!s.toString().isNullOrEmpty()) {
          try {
            displayResult(s.toString().toDouble(), nbHours.text.toString().toDouble())
            actionValidateHours.isEnabled = true

          } catch (_: Exception) {

          }

        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    nbHours.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // There is no empty check here. Empty or non-numeric text throws, and validation is
        // disabled until both fields parse again.
        try {
          val hoursValue = s.toString().toDouble()
          displayResult(tarifhours.text.toString().toDouble(), hoursValue)
          actionValidateHours.isEnabled = true
        } catch (_: Exception) {
          actionValidateHours.isEnabled = false
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
     }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })


    // Any billing type other than MONTHLY reads from actualCostModel.
    if (viewModel.billingType == BillingType.MONTHLY) {
      this.oldHours = viewModel.monthlyModel.nbExtraHour
      this.oldTarif = viewModel.monthlyModel.extraHourlyRate
      this.total = viewModel.monthlyModel.totalExtraHourlyRate
    } else {
      this.oldHours = viewModel.actualCostModel.nbExtraHour
      this.oldTarif = viewModel.actualCostModel.extraHourlyRate
      this.total = viewModel.actualCostModel.totalExtraHourlyRate
    }

    this.tarif = oldTarif
    this.hours = oldHours



    extraHourSigle.text = viewModel.childCurrency.symbol
    extraHourTotalSigle.text = viewModel.childCurrency.symbol

    oldNbView.text = oldHours.toString()
    oldPriceView.text = oldTarif.toString()
    // Shows the model's stored total before the setText calls below replace total with the
    // recomputed product.
    oldResultView.text = "$total ${viewModel.childCurrency.symbol} "

    // setText fires the watchers attached above, so the hours change calls displayResult with the
    // loaded pair, which hides the old row, recomputes total and enables validation.
    tarifhours.setText(oldTarif.toString())
    nbHours.setText(oldHours.toString())

    // The loader replaces the button until observeValidation receives an EXTRA_HOUR result.
    actionValidateHours.setOnClickListener {
      loaderValidateExtraHours.visibility = View.VISIBLE
      actionValidateHours.visibility = View.INVISIBLE
      viewModel.updateExtraHours(total, hours, tarif)
    }



    observeValidation()


  }


  /**
   * Adds nothing beyond the superclass.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }

}
