/*
 * Bottom sheet form that creates a sickness record or, when built with a Sickness in its
 * arguments, edits that record. onViewCreated gets ChildHealthViewModel from the injected factory,
 * binds the views and wires the listeners. It then preloads the record, draws both dates and
 * observes sicknessSaved. startDate and endDate carry the chosen dates between the pickers, the
 * end switch and the validate button, and a null endDate means the sickness has no end. Validate
 * sends the fields to addSickness or updateSickness, and the sheet closes when the save reports
 * success.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Sickness
import com.dalrelio.boonounou.ui.custom.LoaderButton
import java.util.Calendar
import java.util.Date

class ChildProfilDocumentFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    /**
     * ChildProfilDocumentFragmentInjector assigns it, and onViewCreated reads it to build
     * careViewModel; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var careViewModel: ChildHealthViewModel

    private lateinit var sicknessName: EditText
    private lateinit var sicknessDescription: EditText
    private lateinit var sicknessTreatment: EditText
    private lateinit var sicknessStartDay: TextView
    private lateinit var sicknessStartMonth: TextView
    private lateinit var sicknessStartYear: TextView
    private lateinit var sicknessEndDay: TextView
    private lateinit var sicknessEndMonth: TextView
    private lateinit var sicknessEndYear: TextView
    private lateinit var sicknessStartLayout: LinearLayout
    private lateinit var sicknessEndLayout: LinearLayout
    private lateinit var endSwitch: Switch
    private lateinit var validateButton: LoaderButton
    /**
     * Starts as the current moment for a new record; edit mode replaces it with the record's
     * begin, and the start picker replaces it with the picked day.
     */
    private var startDate = Date()
    /**
     * Null means no end: it stays null until the switch is turned on or the end picker sets a day,
     * and turning the switch off clears it again.
     */
    private var endDate: Date? = null
    /**
     * Set true only when arguments are present; it makes validate call updateSickness instead of
     * addSickness.
     */
    var editMode = false
        private set
    /**
     * Record read from the arguments; in edit mode validate writes the form values into this same
     * object before passing it on.
     */
    private var sickness: Sickness? = null


    companion object {
        /**
         * newInstanceWithSickness stores the Sickness under this key, and onViewCreated reads it
         * back.
         */
        val UPDATE_KEY = "KEY_FOR_UPDATE"

        /**
         * Sets no arguments, so the form opens in add mode.
         */
        fun newInstance() = ChildProfilDocumentFragment()

        /**
         * onViewCreated treats any non-null arguments bundle as edit mode, so this is the factory
         * that opens an existing record.
         */
        fun newInstanceWithSickness(sickness: Sickness) = ChildProfilDocumentFragment().apply {
            arguments = Bundle().apply {
                putParcelable(UPDATE_KEY, sickness)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_sickness_sheet, container, false)
    }


    /**
     * Changes only the three end labels (day number, short month name, year), never endDate
     * itself.
     */
    fun setEndDateText(newEndDate: Date) {
        sicknessEndDay.text = newEndDate.getDayNumber().toString()
        sicknessEndMonth.text = newEndDate.getSmallMonthName()
        sicknessEndYear.text = newEndDate.getYearForDate().toString()
    }

    fun setStartDateText(newStartDate: Date) {
        sicknessStartDay.text = newStartDate.getDayNumber().toString()
        sicknessStartMonth.text = newStartDate.getSmallMonthName()
        sicknessStartYear.text = newStartDate.getYearForDate().toString()
    }

    /**
     * Add and update both report through sicknessSaved. The loader is hidden on either outcome,
     * and the sheet closes only on success.
     */
    fun observeUpdateResult() {
        // The fragment is the lifecycle owner, so values arrive only while it is at least started.
        careViewModel.sicknessSaved.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // The validate click showed the loader, so it is hidden on both outcomes.
                validateButton.hideLoader()
                if (value) {
                    showToast(R.string.update_health_success)
                    dismiss()
                } else {
                    showToast(R.string.error_occure)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        careViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ChildHealthViewModel::class.java)

        sicknessName = view.findViewById(R.id.sickness_name)
        sicknessDescription = view.findViewById(R.id.sickness_description)
        sicknessTreatment = view.findViewById(R.id.sickness_traitement)
        validateButton = view.findViewById(R.id.action_validate_sickness)
        sicknessStartDay = view.findViewById(R.id.sickness_start_day)
        sicknessStartMonth = view.findViewById(R.id.sickness_start_month)
        sicknessStartYear = view.findViewById(R.id.sickness_start_year)
        sicknessEndDay = view.findViewById(R.id.sickness_end_day)
        sicknessEndMonth = view.findViewById(R.id.sickness_end_month)
        sicknessEndYear = view.findViewById(R.id.sickness_end_year)
        sicknessStartLayout = view.findViewById(R.id.sickness_start_layout)
        sicknessEndLayout = view.findViewById(R.id.sickness_end_layout)
        endSwitch = view.findViewById(R.id.end_sickness_swithc)

        // The watcher is added before the edit-mode setText calls below, so loading a named record
        // also enables validate.
        sicknessName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    validateButton.setButtonEnabled(it.isNotEmpty())
                }
            }
        })

        validateButton.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                // If an end date is set and the start is after it, this returns before the loader
                // or any save call. An equal start and end passes, because after() is strict.
                endDate?.let {
                    if (startDate.after(it)) {
                        showToast(R.string.end_date_error)
                        return

                    }
                }
                validateButton.showLoader()
                if (editMode) {
                    // Mutates the record from the arguments in place, then sends that same object
                    // to updateSickness.
                    sickness?.let {
                        it.name = sicknessName.text.toString()
                        it.description = sicknessDescription.text.toString()
                        it.treatment = sicknessTreatment.text.toString()
                        it.begin = startDate
                        it.end = endDate
                        careViewModel.updateSickness(it)
                    }

                } else {
                    careViewModel.addSickness(
                        sicknessName.text.toString(),
                        sicknessDescription.text.toString(),
                        sicknessTreatment.text.toString(),
                        startDate,
                        endDate
                    )
                }
            }
        })

        sicknessStartLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker opens on startDate. Calendar months are zero-based, like the month
                // the picker returns.
                val calendar = Calendar.getInstance()
                calendar.time = startDate

                val datePicker =
                    DatePickerDialog(
                        context!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                            startDate = Date().getDateForField(year, month, dayOfMonth)
                            // Only the start changes. A start picked after the end is caught at
                            // validate.
                            setStartDateText(startDate)
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                datePicker.show()
            }
        })

        sicknessEndLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val calendar = Calendar.getInstance()
                // With no end yet, the picker opens one day after the start. For example, a start
                // of 31 Jan opens on 1 Feb because Calendar.add rolls the month over.
                if (this@ChildProfilDocumentFragment.endDate == null) {
                    calendar.time = startDate
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                } else {
                    this@ChildProfilDocumentFragment.endDate?.let {
                        calendar.time = it
                    }
                }

                val datePicker =
                    DatePickerDialog(
                        context!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                            endDate = Date().getDateForField(year, month, dayOfMonth)
                            endDate?.let {
                                setEndDateText(it)
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                datePicker.show()
            }
        })

        // This is a click listener, so setting isChecked in edit mode further down does not run
        // it.
        endSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The end picker can be opened only while the switch is on.
                sicknessEndLayout.isEnabled = endSwitch.isChecked
                if (!endSwitch.isChecked) {
                    endDate = null
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    // Turning the switch on resets the end to start plus one day, for example 10
                    // Mar to 11 Mar, dropping any end picked earlier.
                    endDate = calendar.time
                    endDate?.let {
                        setEndDateText(it)
                    }
                }
            }
        })

        // Disabled for a new record; edit mode below enables it when the record has an end.
        sicknessEndLayout.isEnabled = false

        arguments?.let {
            editMode = true
            sickness = it.getParcelable(UPDATE_KEY)

            sicknessName.setText(sickness?.name)
            sicknessDescription.setText(sickness?.description)
            sicknessTreatment.setText(sickness?.treatment)

            // The record must carry a begin date; !! throws a NullPointerException otherwise.
            startDate = sickness?.begin!!
            endDate = sickness?.end
            sicknessEndLayout.isEnabled = endDate != null
            endSwitch.isChecked = endDate != null
        }

        setStartDateText(startDate)
        // endDate stays null in this branch; only the labels get the placeholder day.
        if (endDate == null) {
            // Without an end date, the day after the start is shown
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            setEndDateText(calendar.time)
        } else {
            endDate?.let {
                setEndDateText(it)
            }
        }

        // Registered last, once careViewModel and validateButton exist, since the observer uses
        // both.
        observeUpdateResult()
    }
}
