/*
 * Shows a child's monthly presence summary: day and night totals, error badges that open issue
 * management, and a button that opens billing for the chosen month. The injected presenter drives
 * it: onViewCreated wires the child carousel, month picker and buttons, then asks the presenter to
 * load. The presenter answers through the PresenceSheetView callbacks, most of which choose one
 * visible layout among loading, data, empty, server error and network error. Day and night counts
 * arrive as strings and are cached in fields read when billing opens. onStart, onPause and
 * onDestroyView also call into the presenter.
 */
package unnamed

import dagger.android.support.AndroidSupportInjection
import com.whiteelephant.monthpicker.MonthPickerDialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.response.GetPresenceSheetDataResponse
import com.dalrelio.booparent.ui.custom.ChildMenuCustomView
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class PresenceSheetFragment : BasePermissionFragment(), PresenceSheetView {
    companion object {
        fun newInstance(): PresenceSheetFragment {
            val fragment = PresenceSheetFragment()
            return fragment
        }
    }

    @Inject
    lateinit var presenter: ChildSelectionView

    @Inject
    lateinit var presenceAdapter: NotificationFactory

    @Inject
    lateinit var errorHandler: ClickListenerFactory
    private lateinit var customChildList: ChildMenuCustomView
    /**
     * Day and night totals cached by showChildDetails and showChildSchedule; the billing button
     * sends them on, so they hold the last values that parsed.
     */
    var dayCount = 0
    var dayHours = 0
    var dayMinutes = 0
    var nightCount = 0
    var nightHours = 0
    var nightMinutes = 0
    private lateinit var actionShowBilling: Button

    /**
     * Only the loading animation is left visible; most state methods below set this same group of
     * layouts so that one of them shows.
     */
    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE

    }

    /**
     * Injection runs before super.onAttach, as dagger-android requires, so presenter is set before
     * any later callback uses it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Both minute totals are split into hours and minutes, e.g. 135 becomes 2 h 15; billing then
     * opens with the response's child id and the presenter's current range.
     */
    override fun showPresenceSheet(response: GetPresenceSheetDataResponse) {
        val toHoursAndMinutes = toHoursAndMinutes(response.totalPresenceMinutes)
        val toHoursAndMinutes1 = toHoursAndMinutes(response.totalNightPresenceMinutes)
        val range = presenter.getRange()
        ActivityNavigator.instance.openChildBilling(
            requireContext(),
            response.childId,
            range.first,
            range.second,
            response.totalPresenceDay,
            toHoursAndMinutes.first,
            toHoursAndMinutes.second,
            response.totalNightPresence,
            toHoursAndMinutes1.first,
            toHoursAndMinutes1.second
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, childToSelect: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_presence_management, parent, false
        )
    }

    /**
     * Shows the data view and the carousel; the carousel gets its own ArrayList copy of childList.
     */
    override fun showChildList(childList: List<CarouselChildViewModel>) {
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE
        customChildList.visibility = View.VISIBLE
        customChildList.setChildList(ArrayList(childList))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.hideLoading()
    }

    /**
     * A NumberFormatException stops at the first bad string, keeping the old label and fields from
     * there on, while the hours text below still shows the raw strings. Example: "3", "2", "05"
     * caches 3 nights, 2 hours, 5 minutes.
     */
    override fun showChildSchedule(nightCount: String, hourCount: String, minutesCount: String) {
        try {
            requireView().findViewById<TextView>(R.id.labelAttendanceNight).text =
                resources.getQuantityString(
                    R.plurals.fragment_presence_night_plurials,
                    nightCount.toInt(),
                    nightCount.toInt()
                )
            this.nightCount = nightCount.toInt()
            this.nightHours = hourCount.toInt()
            this.nightMinutes = minutesCount.toInt()
        } catch (ignored: NumberFormatException) {
        }
        requireView().findViewById<TextView>(R.id.prensentNightHours).text =
            getString(R.string.present_time, hourCount, minutesCount)
        requireView().findViewById<LinearLayout>(R.id.presenceNightErrorLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE

    }

    /**
     * Does nothing; the animation is hidden by whichever state method runs next.
     */
    override fun hideLoading() {

    }


    /**
     * Same as showChildSchedule for the day totals; it also hides the day error badge.
     */
    override fun showChildDetails(dayCount: String, hourCount: String, minutesCount: String) {
        try {
            requireView().findViewById<TextView>(R.id.labelAttendanceDay).text =
                resources.getQuantityString(
                    R.plurals.fragment_presence_day_plurials,
                    dayCount.toInt(),
                    dayCount.toInt()
                )
            this.dayCount = dayCount.toInt()
            this.dayHours = hourCount.toInt()
            this.dayMinutes = minutesCount.toInt()
        } catch (ignored: NumberFormatException) {
        }
        requireView().findViewById<TextView>(R.id.prensentHours).text =
            getString(R.string.present_time, hourCount, minutesCount)
        requireView().findViewById<LinearLayout>(R.id.presenceErrorLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE

    }


    /**
     * Pairs with onStart: pausing calls presenter.showError, starting calls presenter.showLoading.
     */
    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    /**
     * INVISIBLE keeps the data view's space in the layout, unlike the GONE used elsewhere; the
     * carousel is hidden too.
     */
    override fun showEmptyState() {
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        customChildList.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // On first display showLoading runs both here and in onViewCreated.
        presenter.showLoading()

    }

    override fun showUnreadMessageCount(unreadMessageCount: Int) {
        try {
            requireView().findViewById<TextView>(R.id.labelMissing).text = resources.getQuantityString(R.plurals.fragment_presence_missing_plurials, unreadMessageCount, unreadMessageCount)
        } catch (ignored: NumberFormatException) {
        }
    }

    /**
     * With the badge on, the text is the count, a space and the error string, e.g. 3 gives "3 "
     * followed by that string.
     */
    override fun updateBadge(showBadge: Boolean, unreadMessageCount: Int) {
        if (showBadge) {
            requireView().findViewById<TextView>(R.id.presenceErrortext).text =
                unreadMessageCount.toString() + " " + getString(R.string.presence_erreur_text)
            requireView().findViewById<LinearLayout>(R.id.presenceErrorLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.presenceErrorLayout).visibility = View.GONE
        }
    }

    /**
     * customChildList and actionShowBilling are lateinit and assigned here, so state methods that
     * touch the carousel must not run before this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.presence_management__title)
        customChildList = view.findViewById(R.id.custom_child_list)
        actionShowBilling = view.findViewById(R.id.action_show_billing)
        customChildList.setListener(object : ChildMenuCustomView.ChildClickListener {
            override fun onChildSelected(child: CarouselChildViewModel, index: Int) {
                presenter.setSelectedIndex(index)
            }
        })
        // With an active selection, billing opens with the presenter's title, range and the cached
        // counts; otherwise the tap only clears the selection.
        actionShowBilling.setOnClickListener {
            if (presenter.isSelectionActive()) {
                val range = presenter.getRange()
                ActivityNavigator.instance.openChildBilling(
                    requireActivity(),
                    presenter.getTitle(),
                    range.first,
                    range.second,
                    dayCount,
                    dayHours,
                    dayMinutes,
                    nightCount,
                    nightHours,
                    nightMinutes
                )
            } else {
                presenter.clearSelection()
            }
        }
        // The last argument is false from the day error badge and true from the night badge below.
        requireView().findViewById<LinearLayout>(R.id.presenceErrorLayout).setOnClickListener {
            ActivityNavigator.instance.openPresenceIssueManagement(
                requireContext(), presenter.getSelectedIndex(), presenter.getRangeStart(),presenter.getTitle(),false
            )
        }
        requireView().findViewById<LinearLayout>(R.id.presenceNightErrorLayout)
            .setOnClickListener {
                ActivityNavigator.instance.openPresenceIssueManagement(
                    requireContext(), presenter.getSelectedIndex(), presenter.getRangeStart(),presenter.getTitle(),true
                )
            }
        // The empty-state view is also the way to add a child.
        requireView().findViewById<LinearLayout>(R.id.noChildView).setOnClickListener {
            ActivityNavigator.instance.openCreateChild(requireContext())
        }
        requireView().findViewById<TextView>(R.id.action_change_month).setOnClickListener {
            showMonthPicker()
        }
        // The header shows both parts of presenter.getNameCount(), upper-cased in the default locale
        // and joined by a space.
        requireView().findViewById<TextView>(R.id.selectedDate).text =
            presenter.getNameCount().first.uppercase(Locale.getDefault()) + " " + presenter.getNameCount().second.toString().uppercase(Locale.getDefault())
        // Both retry buttons reload through presenter.showLoading.
        requireView().findViewById<Button>(R.id.serverRefresh).setOnClickListener {
            presenter.showLoading()
        }
        requireView().findViewById<Button>(R.id.networkRefresh).setOnClickListener {
            presenter.showLoading()
        }
        // The details sheet gets presenter.getItems() as a parcelable list under the sheet's own key.
        // The tag names the sheet in the fragment manager.
        requireView().findViewById<LinearLayout>(R.id.show_details).setOnClickListener {
            val bottomSheetFragment = PresenceDetailsSheet()

            // Attach the data to the BottomSheet
            val args = Bundle().apply {
                putParcelableArrayList(
                    PresenceDetailsSheet.getListKey(),
                    presenter.getItems()
                )
            }
            bottomSheetFragment.arguments = args
            bottomSheetFragment.show(
                parentFragmentManager, "DetailsBottomSheetFragment"
            )
        }
        // Loading starts only after every listener and lateinit view is set, then the selection is
        // refreshed.
        presenter.showLoading()
        presenter.refreshSelection()
    }

    /**
     * Shows only the server error layout; navigateBack below shows the network error layout
     * instead.
     */
    override fun showError() {
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE
    }

    /**
     * Integer division and remainder: 135 gives (2, 15), 59 gives (0, 59); a negative total gives
     * negative parts, e.g. -75 gives (-1, -15).
     */
    fun toHoursAndMinutes(minutes: Long): Pair<Int, Int> {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return Pair(hours.toInt(), remainingMinutes.toInt())
    }

    override fun navigateBack() {
        requireView().findViewById<LinearLayout>(R.id.networkErrorLayout).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.dataMonthView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.serverErrorLayout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.presenceSheetLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.noChildView).visibility = View.GONE
    }

    /**
     * The picker opens on the current month and year, with years limited to 2000 through the
     * current one; Calendar.MONTH is 0-based, so January is 0.
     */
    fun showMonthPicker() {
        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate

        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]

        val builder = MonthPickerDialog.Builder(
            requireActivity(),
            object : MonthPickerDialog.OnDateSetListener {
                // The picker reports month then year, but setRange takes the year first; the
                // header is then rebuilt the same way as in onViewCreated.
                override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                    presenter.setRange(selectedYear, selectedMonth)
                    requireView().findViewById<TextView>(R.id.selectedDate).text =
                        (presenter.getNameCount().first.uppercase(Locale.getDefault()) + " " + presenter.getNameCount().second.toString().uppercase(Locale.getDefault()))
                }
            }, currentYear, currentMonth
        )

        builder.setActivatedMonth(currentMonth)
        builder.setMinYear(2000)
        builder.setActivatedYear(currentYear)
        builder.setMaxYear(currentYear)

        builder.setTitle(getString(R.string.selet_month_year_title))

        // Build and show the dialog
        builder.build().show()
    }
}
