/*
 * Bottom sheet that adds a billing extra, or edits the one at a given position, through
 * ChildBillingViewModel. A fragment built by newInstance carries the extra, an edit flag and a
 * position in its arguments, and a fragment built without arguments stays in add mode.
 * onViewCreated gets the view model from the injected factory, binds the views, wires the button
 * and prefills the fields in edit mode. A click checks the inputs, shows the loader and calls
 * addExtra or updateExtra. observeUpdateResult then handles the EXTRA result: success toasts and
 * dismisses, and failure brings the button back.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.BillingExtra
import javax.inject.Inject

class BillingFeesFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    /**
     * BillingFeesFragmentInjector sets this during injection, and it must be set before
     * onViewCreated reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var actionAddExtra: Button
    private lateinit var extraLabel: EditText
    private lateinit var extraComment: EditText
    private lateinit var extraPrice: EditText
    private lateinit var extraBillingSigle: TextView
    private lateinit var loaderExtraBilling: ProgressBar

    private lateinit var viewModel: ChildBillingViewModel
    private var billingExtra: BillingExtra? = null
    /**
     * This is true only when the arguments hold ARG_IS_EDIT as true, and newInstance always writes
     * true.
     */
    private var isEditMode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_extra_billing_sheet, container, false)
    }

    private fun observeUpdateResult() {
        // The result stream pairs an update type with a success flag, so each sheet acts only on
        // its own type; the observer is bound to the view lifecycle and stops with the view.
        viewModel.updateResultLiveData.observe(
            this.viewLifecycleOwner,
            object : Observer<Pair<ChildBillingViewModel.BillingUpdateType, Boolean>> {
                override fun onChanged(pair: Pair<ChildBillingViewModel.BillingUpdateType, Boolean>) {
                    if (pair.first == ChildBillingViewModel.BillingUpdateType.EXTRA) {
                        if (pair.second) {
                            Toast.makeText(
                                this@BillingFeesFragment.context!!,
                                getString(R.string.month_update_success),
                                Toast.LENGTH_LONG
                            )
                                .show()
                            dismiss()
                        } else {
                            // On failure the loader is hidden and the button shown again, so the
                            // user can retry with the same inputs.
                            loaderExtraBilling.visibility = View.INVISIBLE
                            actionAddExtra.visibility = View.VISIBLE
                            Toast.makeText(
                                this@BillingFeesFragment.context!!,
                                getString(R.string.month_update_error),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            })
    }


    val isEditing: Boolean
        get() = isEditMode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(
            ChildBillingViewModel::class.java
        )

        // Without arguments the sheet stays in add mode and billingExtra stays null.
        if (arguments != null) {
            isEditMode = arguments!!.getBoolean(ARG_IS_EDIT, false)
            if (this.isEditing) {
                billingExtra = arguments!!.getParcelable(
                    EXTRA_BILLING_KEY
                )
            }
        }

        actionAddExtra = view.findViewById(R.id.action_add_extra)
        extraLabel = view.findViewById(R.id.extra_label)
        extraComment = view.findViewById(R.id.extra_comments)
        extraPrice = view.findViewById(R.id.extra_price)
        extraBillingSigle = view.findViewById(R.id.extra_billing_sigle)
        loaderExtraBilling = view.findViewById(R.id.loader_extra_billing)


        val currency = viewModel.childCurrency

        extraBillingSigle.text = currency.symbol

        actionAddExtra.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var extraPriceValue: Double
                // The price is parsed first: empty or non-numeric text such as "12,5" throws,
                // shows the price error and ends the click before the label is checked.
                try {
                    extraPriceValue = extraPrice.text.toString().toDouble()
                } catch (e: Exception) {
                    Toast.makeText(
                        this@BillingFeesFragment.context!!,
                        getString(R.string.billing_price_error),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return
                }
                val extraLabelText = extraLabel.text.toString()
                // Only emptiness is checked: a label of spaces passes, and an empty label shows
                // the label error and sends nothing.
                if (!extraLabelText.isEmpty()) {
                    val extra = BillingExtra()
                    extra.comment = extraComment.text.toString()
                    extra.totalRate = extraPriceValue
                    extra.label = extraLabel.text.toString()

                    // The loader takes the button's place until the observer gets the EXTRA
                    // result, so the button can't be clicked again meanwhile.
                    loaderExtraBilling.visibility = View.VISIBLE
                    actionAddExtra.visibility = View.INVISIBLE

                    if (isEditing) {
                        // The position comes from the arguments; getInt returns 0 when the key is
                        // absent.
                        viewModel.updateExtra(extra, arguments!!.getInt(ARG_POSITION))
                    } else {
                        viewModel.addExtra(extra)
                    }
                } else {
                    Toast.makeText(
                        this@BillingFeesFragment.context!!,
                        getString(R.string.extra_billing_label_error),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        })


        // Prefill runs only in edit mode with a parcelled extra; a totalRate of 12.5 appears in
        // the field as "12.5".
        if (isEditMode) {
            if (billingExtra != null) {
                extraLabel.setText(billingExtra?.label)
                extraComment.setText(billingExtra?.comment)
                extraPrice.setText(billingExtra?.totalRate.toString())
            }
        }

        observeUpdateResult()
    }

    companion object {
        val EXTRA_BILLING_KEY = "KEY_FOR_BILLING_EXTRA"
        val ARG_IS_EDIT = "KEY_IS_EDIT"
        val ARG_POSITION = "KEY_FOR_POSITION"



        /**
         * Builds an edit-mode sheet: the extra prefills the fields, and the position is passed to
         * updateExtra on save.
         */
        fun newInstance(billingExtra: BillingExtra, position: Int): BillingFeesFragment {
            val ff = BillingFeesFragment()
            val args = Bundle()

            args.putParcelable(EXTRA_BILLING_KEY, billingExtra)

            args.putBoolean(ARG_IS_EDIT, true)

            args.putInt(ARG_POSITION, position)

            ff.setArguments(args)

            return ff
        }
    }
}
