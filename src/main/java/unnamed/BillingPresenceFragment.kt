/*
 * A rate-times-count sheet for hours. Both text fields feed updateHours, which stores the rate,
 * the count and their rounded product; the validate button later sends these through
 * viewModel.updateHours. The baseline always comes from actualCostModel, whatever the billing
 * type. The button's enabled state follows parsing: a successful parse in either field enables it,
 * and a failed parse in the count field disables it. observeViewModel acts only on HOUR results,
 * dismissing the sheet on success and restoring the button on failure.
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

/**
 * Bottom sheet for the hourly rate and hour count. It shows their product next to the
 * previously saved values, and sends the new values to ChildBillingViewModel.
 */
class BillingPresenceFragment : BaseBottomSheetFragment(), AllergieFragmentContract {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_hours_billing_sheet, container, false)

        return rootView
    }

    private lateinit var tarifHoursInput: EditText
    private lateinit var nbHoursInput: EditText

    private lateinit var hoursResultView: TextView

    private lateinit var oldNbView: TextView
    private lateinit var oldPriceView: TextView
    private lateinit var oldResultView: TextView

    private lateinit var oldLayoutView: LinearLayout

    private lateinit var actionValidateHours: Button
    private lateinit var loaderValidateHours: ProgressBar


    private lateinit var hourSigleView: TextView
    private lateinit var totalHourSigleView: TextView


    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChildBillingViewModel

    /**
     * result, tarif and nbHours hold the last values that parsed in both fields, and they are
     * exactly what validation sends. oldPrice and oldNbHours are the baseline for the unchanged
     * check.
     */
    var result = 0.0
    var oldPrice = 0.0
    var oldNbHours = 0.0
    var tarif = 0.0
    var nbHours = 0.0

    /**
     * The saved-values row disappears only when both inputs match the baseline by exact Double
     * equality. For example, rate 10.5 and 8 hours give 84.0 after roundTo(2), which is shown in
     * hoursResultView.
     */
    private fun updateHours(tarif: Double, nbHours: Double) {

        if (tarif == oldPrice && oldNbHours == nbHours) {
            oldLayoutView.visibility = View.GONE
        } else {
            oldLayoutView.visibility = View.VISIBLE
        }

        result = (tarif * nbHours).roundTo(2)
        this.nbHours = nbHours
        this.tarif = tarif

        hoursResultView.text = "$result"
    }

    private fun observeViewModel() {

        // Only HOUR events are handled; the other types on the same LiveData are ignored. Because
        // the observer is tied to viewLifecycleOwner, it stops with the view.
        viewModel.updateResultLiveData.observe(this.viewLifecycleOwner, object : Observer<Pair<ChildBillingViewModel.BillingUpdateType, Boolean>> {
            override fun onChanged(pair: Pair<ChildBillingViewModel.BillingUpdateType, Boolean>) {

                if (pair.first == ChildBillingViewModel.BillingUpdateType.HOUR) {
                    if (pair.second) {

                        Toast.makeText(context!!,
                            getString(R.string.month_update_success),
                            Toast.LENGTH_LONG).show()
                        this@BillingPresenceFragment.dismiss()
                    } else {


                        loaderValidateHours.visibility = View.INVISIBLE
                        actionValidateHours.visibility = View.VISIBLE

                        Toast.makeText(context!!,
                            getString(R.string.month_update_error),
                            Toast.LENGTH_LONG).show()


                    }
                }

            }

        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChildBillingViewModel::class.java)

        tarifHoursInput = view.findViewById(R.id.tarif_hour)
        nbHoursInput = view.findViewById(R.id.nb_hour_supp)

        hoursResultView = view.findViewById(R.id.hours_result)

        oldNbView = view.findViewById(R.id.old_nb)
        oldPriceView = view.findViewById(R.id.old_price)
        oldResultView = view.findViewById(R.id.old_result)

        oldLayoutView = view.findViewById(R.id.old_layout)

        actionValidateHours = view.findViewById(R.id.action_validate_hours)

        loaderValidateHours = view.findViewById(R.id.loader_validate_hours)

        hourSigleView = view.findViewById(R.id.hour_sigle)
        totalHourSigleView = view.findViewById(R.id.total_hour_sigle)

        tarifHoursInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

                // Empty rate text is skipped. Text that fails to parse also changes nothing,
                // including the button's enabled state, which stays as the last watcher left it.
                if (editable.toString().isNotEmpty()) {
                    try {
                        val tar = editable.toString().toDouble()
                        val nb = nbHoursInput.text.toString().toDouble()

                        updateHours(tar, nb)
                        actionValidateHours.isEnabled = true
                    } catch (e: Exception) {
                    }
                }

            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //Nothing here
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //Nothing here
            }
        })


        nbHoursInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

                // This has no empty check, unlike the rate watcher. Blank text throws
                // NumberFormatException, and validation is disabled until both fields parse again.
                try {
                    val nb = editable.toString().toDouble()
                    val tar = tarifHoursInput.text.toString().toDouble()

                    updateHours(tar, nb)
                    actionValidateHours.isEnabled = true
                } catch (e: Exception) {
                    actionValidateHours.isEnabled = false
                }


            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //Nothing here
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //Nothing here
            }
        })

        // The baseline values are read from actualCostModel only, with no check of the billing
        // type.
        oldNbHours = viewModel.actualCostModel.nbHour
        oldPrice = viewModel.actualCostModel.hourlyRate

        tarif = oldPrice
        nbHours = oldNbHours
        oldNbView.text = nbHours.toString()
        oldPriceView.text = oldPrice.toString()

        // result first holds the saved total for the old-result label. The setText calls below
        // fire both watchers, after which result is recomputed from the parsed fields.
        result = viewModel.actualCostModel.totalHourlyRate
        oldResultView.text = "$result ${viewModel.childCurrency.getSymbol()}"

        // Order matters here. The rate setText runs its watcher while the count field may not
        // parse yet. The count setText then runs with both values at the baseline, which hides the
        // old row and enables the button.
        tarifHoursInput.setText(oldPrice.toString())
        nbHoursInput.setText(nbHours.toString())

        hourSigleView.text = viewModel.childCurrency.getSymbol()
        totalHourSigleView.text = viewModel.childCurrency.getSymbol()

        actionValidateHours.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The button stays hidden until observeViewModel reports back, so a second tap
                // cannot send another request meanwhile.
                loaderValidateHours.visibility = View.VISIBLE
                actionValidateHours.visibility = View.INVISIBLE

                viewModel.updateHours(result, nbHours, tarif)
            }

        })

        observeViewModel()

    }


}
