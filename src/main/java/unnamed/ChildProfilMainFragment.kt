/*
 * Screen that lists a child's holiday periods from HolidaysViewModel and lets the user add, edit
 * and delete them. onViewCreated gets the view model from the injected factory, binds the views,
 * wires the add buttons and subscribes to five LiveData streams: the list, the add, update and
 * delete results, and an error event. The list observer switches between a RecyclerView with a
 * HolidaysAdapter and an empty-state layout, and the adapter reports edits and deletes through the
 * HolidaysCallback methods. Those open a confirmation or a date-range dialog that calls the view
 * model, and results come back as toasts.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.ChildHolidays
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class ChildProfilMainFragment : BasePermissionFragment(), HolidaysCallback, AllergieFragmentContract {


    /**
     * ChildProfilMainFragmentInjector assigns it; onViewCreated needs it to build viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Visible only while the last received list is non-empty.
     */
    lateinit var holidayRecycleView: RecyclerView

    /**
     * Empty-state layout, visible only when the received list is empty.
     */
    lateinit var noHolidaysLayout: LinearLayout

    /**
     * Hidden while the list is empty, where addHolidays opens the add dialog instead.
     */
    lateinit var fab: FloatingActionButton

    lateinit var addHolidays: Button

    /**
     * Set in onViewCreated, which runs before onResume, onPause and onStop forward to it.
     */
    private lateinit var viewModel: HolidaysViewModel


    companion object {
        /**
         * Attaches an empty bundle; nothing in this class reads arguments.
         */
        fun newInstance(): ChildProfilMainFragment {
            val args = Bundle()
            val fragment = ChildProfilMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(
            R.layout.fragment_child_profil_holidays,
            container,
            false
        )

        return view
    }

    /**
     * onResume, onPause and onStop each forward the matching step to the view model after the base
     * class runs.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * HolidaysCallback entry from the adapter; every delete passes through the confirmation dialog
     * first.
     */
    override fun onDeleteHoliday(childHolidays: ChildHolidays) {
        showDeleteDialog(childHolidays)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so a recreated view gets the same HolidaysViewModel instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HolidaysViewModel::class.java)
        holidayRecycleView = view.findViewById(R.id.holidays_list)
        noHolidaysLayout = view.findViewById(R.id.no_holidays_layout)
        addHolidays = view.findViewById(R.id.add_holidays)
        fab = view.findViewById(R.id.fab)

        // Runs after every view is bound, since the listeners and observers use those fields.
        setupClickListeners()

        observeViewModel()

    }

    /**
     * Same dialog as add, but with the period preset, which makes validate update it instead.
     */
    override fun onEditHoliday(childHolidays: ChildHolidays) {
        showHolidayDialog(childHolidays)
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observers are removed with the view and re-added by
        // the next onViewCreated without stacking.
        viewModel.getUpdateHolidaysResult().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any> {
                override fun onChanged(o: Any?) {
                    // Each result stream carries a Boolean success flag, cast from Any here.
                    showResult(o as Boolean)
                }

                fun showResult(success: Boolean) {
                    if (success) {
                        showToast2(R.string.update_holidays_success)
                    } else {
                        showToast2(R.string.error_message__unknow)
                    }
                }
            })
        viewModel.getDeleteHolidaysResult().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any> {
                override fun onChanged(o: Any?) {
                    showResult(o as Boolean)
                }

                fun showResult(success: Boolean) {
                    if (success) {
                        showToast2(R.string.delete_holidays_success)
                    } else {
                        showToast2(R.string.error_message__unknow)
                    }
                }
            })
        viewModel.getAddHolidaysResult().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any> {
                override fun onChanged(o: Any?) {
                    showResult(o as Boolean)
                }

                fun showResult(success: Boolean) {
                    if (success) {
                        showToast2(R.string.add_holidays_success)
                    } else {
                        showToast2(R.string.error_message__unknow)
                    }
                }
            })
        // Any value on this stream shows the same retry toast; the flag is ignored.
        viewModel.getErrorEvent().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any> {
                override fun onChanged(o: Any?) {
                    showResult(o as Boolean)
                }

                fun showResult(success: Boolean) {
                    showToast2(R.string.an_error_occured_retry)
                }
            })

        viewModel.getHolidaysList().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Any> {
                override fun onChanged(o: Any?) {
                    // The cast cannot check the element type at runtime.
                    showList(o as List<ChildHolidays>)
                }

                fun showList(holidayList: List<ChildHolidays>) {
                    if (holidayList.isNotEmpty()) {
                        holidayRecycleView.visibility = View.VISIBLE
                        noHolidaysLayout.visibility = View.GONE
                        // A new adapter is built for each emitted list, with this fragment as its
                        // edit and delete callback.
                        holidayRecycleView.adapter = HolidaysAdapter(
                            this@ChildProfilMainFragment,
                            holidayList
                        )


                        // The floating button appears only beside a non-empty list.
                        fab.show()

                    } else {
                        holidayRecycleView.visibility = View.GONE
                        noHolidaysLayout.visibility = View.VISIBLE

                        fab.hide()

                    }
                }
            })


    }

    /**
     * Both buttons open the dialog with no period, which is add mode.
     */
    private fun setupClickListeners() {
        addHolidays.setOnClickListener { showHolidayDialog() }
        fab.setOnClickListener { showHolidayDialog() }
    }

    /**
     * Dialog for confirm delete a child holidays
     */
    fun showDeleteDialog(childHolidays: ChildHolidays) {

        // Inflated with no parent, because MaterialDialog hosts it as a custom view.
        val contentView =
            layoutInflater.inflate(R.layout.dialog_delete_holiday, null)
        val okButton = contentView.findViewById<Button>(R.id.okButton)
        val cancelButton = contentView.findViewById<Button>(R.id.cancelButton)
        val builder = MaterialDialog.Builder(requireContext())
        builder.cancelable(true)
        builder.customView(contentView, false)
        val dialog = builder.build()
        // Cancel only closes the dialog; the view model is not called.
        cancelButton.setOnClickListener(DialogDismissListener(dialog))
        okButton.setOnClickListener {
            // The delete is requested before the dialog closes; its outcome arrives later as a
            // toast through the delete result stream.
            viewModel.deleteHolidays(
                childHolidays
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A nested class, not inner, so it holds only the dialog and no fragment reference.
     */
    class DialogDismissListener(private val dialog: MaterialDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * dialog for add a new period or edit the given one
     */
    private fun showHolidayDialog(holidays: ChildHolidays? = null) {

        // Working copies of the range. Both start as now for a new period, or as the period's
        // dates for an edit.
        var begin: Date
        var end: Date

        if (holidays == null) {
            begin = Date()
            end = Date()
        } else {
            // A period being edited must have both dates; !! throws otherwise.
            begin = holidays.begin!!
            end = holidays.end!!
        }

        val contentView = layoutInflater.inflate(R.layout.dialog_add_holidays, null)
        val validateButton =contentView.findViewById<Button>(R.id.validate)
        val statingLayout = contentView.findViewById<LinearLayout>(R.id.starting_layout)
        val endingLayout = contentView.findViewById<LinearLayout>(R.id.ending_layout)

        val startingDay = contentView.findViewById<TextView>(R.id.holidays_period_start_day)
        val startingMonth =
            contentView.findViewById<TextView>(R.id.holidays_period_start_month)
        val startingYear = contentView.findViewById<TextView>(R.id.holidays_period_start_year)

        val endingDay = contentView.findViewById<TextView>(R.id.holidays_period_end_day)
        val endingMonth = contentView.findViewById<TextView>(R.id.holidays_period_end_month)
        val endingYear = contentView.findViewById<TextView>(R.id.holidays_period_end_year)

        startingDay.text = begin?.getDayNumber().toString()
        startingMonth.text = begin?.getMonthName()
        startingYear.text = begin?.getYearForDate().toString()

        endingDay.text = end?.getDayNumber().toString()
        endingMonth.text = end?.getMonthName()
        endingYear.text = end?.getYearForDate().toString()

        val dialogBuilder = MaterialDialog.Builder(requireContext())
        dialogBuilder.cancelable(true)
        dialogBuilder.customView(contentView, false)
        val dialog = dialogBuilder.build()

        // Compares full timestamps. A begin after the end keeps the dialog open with an error
        // toast, and an equal begin and end passes.
        validateButton.setOnClickListener {
            if (begin.after(end)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.planning_period_start_error),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The dialog closes before the view model call; the result appears later as a
                // toast.
                dialog.dismiss()
                if (holidays == null) {
                    viewModel.addHolidays(
                        begin,
                        end
                    )

                } else {
                    // The same ChildHolidays object is mutated and then passed to updateHolidays;
                    // until validate, picked dates live only in begin and end.
                    holidays.begin = begin
                    holidays.end = end
                    viewModel.updateHolidays(holidays)
                }
            }
        }

        statingLayout.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Opens on the current begin. Months are zero-based here and in the picker callback.
            calendar.time = begin
            val picker = DatePickerDialog(
                requireContext(),
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
                        // Indexed set is Calendar.set(year, month, day). For example, picking 5
                        // March passes month 2. It keeps the time of day already held, so validate
                        // also compares times.
                        calendar[year, month] = day
                        begin = calendar.time
                        startingDay.text = begin?.getDayNumber().toString()
                        startingMonth.text = begin?.getMonthName()
                        startingYear.text = begin?.getYearForDate().toString()

                    }
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            picker.show()

        }

        endingLayout.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Same flow as the start picker, applied to end and the ending labels.
            calendar.time = end
            val picker = DatePickerDialog(
                requireContext(),
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
                        calendar[year, month] = day
                        end = calendar.time
                        endingDay.text = end?.getDayNumber().toString()
                        endingMonth.text = end?.getMonthName()
                        endingYear.text = end?.getYearForDate().toString()
                    }
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            picker.show()

        }

        // Shown only after every listener is attached.
        dialog.show()
    }

    private fun showToast2(messageId: Int) {
        // Skips the toast when the fragment has no context, as when a result arrives after it is
        // detached.
        if (context != null) {
            Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
        }
    }


}
