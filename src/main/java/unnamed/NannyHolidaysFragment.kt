/*
 * Bottom sheet where the user picks a start and an end date with date pickers, types a comment and
 * saves a nanny holiday through NannyHolidayViewModel, which it shares with the hosting activity.
 * Created without arguments, it adds a new holiday; createForUpdate stores a NannyHoliday under
 * updateKey, which switches it to update mode and fills the fields from that holiday. Saving needs
 * the start to be strictly before the end. The view model's saveSucceeded then decides the
 * outcome: true shows a success toast and closes the sheet, while false stops the button's loader
 * and shows an error.
 */
package unnamed

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.NannyHoliday
import com.dalrelio.boonounou.ui.custom.LoaderButton
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Bottom sheet to add or update a nanny holiday
 */
class NannyHolidaysFragment : BaseBottomSheetFragment(), AllergieFragmentContract {

    /**
     * Only inflates the layout; the views are looked up and bound in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_nanny_holidays_sheet, container, false)
    }

    private lateinit var validate: LoaderButton

    private lateinit var holidaysStartDay: TextView
    private lateinit var holidaysStartMonth: TextView
    private lateinit var holidaysStartYear: TextView
    private lateinit var holidaysEndDay: TextView
    private lateinit var holidaysEndMonth: TextView
    private lateinit var holidaysEndYear: TextView

    private lateinit var holidaysStartLayout: LinearLayout
    private lateinit var holidaysEndLayout: LinearLayout

    private lateinit var holidaysComment: TextInputEditText

    /**
     * Defaults to the moment the sheet is created; onViewCreated sets the end date from it, or
     * replaces both dates with the holiday's own in update mode.
     */
    private var startDate = Date()
    /**
     * Assigned in onViewCreated before any click listener can run, so the listeners never read it
     * unset.
     */
    private lateinit var selectedEndDate: Date

    /**
     * Splits the date into three text views: the day number, the short month name and the year.
     */
    fun updateEndDateView(newEndDate: Date) {
        holidaysEndDay.text = newEndDate.getDayNumber().toString()
        holidaysEndMonth.text = newEndDate.getSmallMonthName()
        holidaysEndYear.text = newEndDate.getYearForDate().toString()
    }

    fun updateStartDateView(newStartdate: Date) {
        holidaysStartDay.text = newStartdate.getDayNumber().toString()
        holidaysStartMonth.text = newStartdate.getSmallMonthName()
        holidaysStartYear.text = newStartdate.getYearForDate().toString()
    }

    /**
     * Becomes true only when the sheet was given arguments, that is when it was opened through
     * createForUpdate.
     */
    var isUpdate = false
    private var holiday: NannyHoliday? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NannyHolidayViewModel

    private fun observeSaveResult() {
        // True means the holiday was saved: a toast is shown and the sheet closes. False stops the
        // loader so the user can try again.
        viewModel.saveSucceeded.observe(this, Observer {
            if (it) {
                showToast(R.string.add_nanny_holidays_success)
                dismiss()
            } else {
                validate.stopLoading()
                showToast(R.string.error_occure)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shares the screen's view model, so the saved holiday shows in its list.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(NannyHolidayViewModel::class.java)        
        validate = view.findViewById(R.id.action_validate_holidays)

        holidaysStartDay = view.findViewById(R.id.holidays_start_day)
        holidaysStartMonth = view.findViewById(R.id.holidays_start_month)
        holidaysStartYear = view.findViewById(R.id.holidays_start_year)

        holidaysEndDay = view.findViewById(R.id.holidays_end_day)
        holidaysEndMonth = view.findViewById(R.id.holidays_end_month)
        holidaysEndYear = view.findViewById(R.id.holidays_end_year)

        holidaysStartLayout = view.findViewById(R.id.holidays_start_layout)
        holidaysEndLayout = view.findViewById(R.id.holidays_end_layout)

        holidaysComment = view.findViewById(R.id.nanny_holiday_comment)

        validate.setLoaderListener(object : LoaderButton.LoaderListener {            
            override fun onClick() {
                // Date.before is strict, so an end equal to the start is refused and the alert is
                // shown instead of saving.
                if (startDate.before(selectedEndDate)) {
                    validate.startLoading()
                    if (isUpdate) {
                        // Changes the received holiday in place before sending it. The !! relies
                        // on update mode having read a holiday from the arguments.
                        holiday?.begin = startDate
                        holiday?.end = selectedEndDate
                        holiday?.comment = holidaysComment.text.toString()

                        viewModel.updateHoliday(holiday!!)
                    } else {
                    // Create mode sends only the two dates and the comment text; the view model
                    // builds the holiday.
                    viewModel.createHoliday(startDate, selectedEndDate, holidaysComment.text.toString())
                    }
                } else {
                    showAlert(R.string.error_title, R.string.date_error_message)
                }
            }
        })

        holidaysStartLayout.setOnClickListener {
            // The picker opens on the current start date.
            val calendar = Calendar.getInstance().apply { time = startDate }

            // The listener gets the year, the zero-based month and the day of the month; they are
            // passed unchanged to getDateForField, and the shown date is refreshed.
            val datePickerDialog = DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                startDate = Date().getDateForField(year, month, dayOfMonth)
                updateStartDateView(startDate)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

            datePickerDialog.show()
        }

        holidaysEndLayout.setOnClickListener {
            // The picker opens on the current end date, which is already set by the time any tap
            // can happen.
            val calendar = Calendar.getInstance()
            if (selectedEndDate == null) {
                calendar.time = startDate
            } else {
                calendar.time = selectedEndDate
            }

            val datePickerDialog = DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                selectedEndDate = Date().getDateForField(year, month, dayOfMonth)
                updateEndDateView(selectedEndDate)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

            datePickerDialog.show()
        }

        // The default end is one week after the start, for example start 3 March gives end 10
        // March; update mode replaces it below.
        selectedEndDate = startDate.addDays(7)

        // Any arguments bundle switches to update mode; begin and end must be present, or the !!
        // throws.
        arguments?.let {
            isUpdate = true
            holiday = it.getParcelable(updateKey)
            startDate = holiday?.begin!!
            selectedEndDate = holiday?.end!!
            holidaysComment.setText(holiday?.comment)
        }

        // Runs after the possible update override, so the views show the holiday's dates rather
        // than the defaults.
        updateStartDateView(startDate)
        updateEndDateView(selectedEndDate)

        observeSaveResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Key under which createForUpdate stores the holiday and onViewCreated reads it back.
         */
        val updateKey = "KEY_FOR_UPDATE"

        fun create(): NannyHolidaysFragment {
            return NannyHolidaysFragment()
        }

        /**
         * The holiday travels in the fragment's arguments, so the sheet opens in update mode when
         * the fragment is recreated too.
         */
        fun createForUpdate(nannyHoliday: NannyHoliday): NannyHolidaysFragment {
            return NannyHolidaysFragment().apply {
                val bundle = Bundle().apply { putParcelable(updateKey, nannyHoliday) }
                arguments = bundle
            }
        }
    }
}
