/*
 * Shows a month calendar beside the list of menus for the selected day, backed by a MenuViewModel
 * built from an injected factory. Day clicks and month scrolls update the selected-day label and
 * pass the date to the view model. observeViewModel reacts to its LiveData by switching between
 * the list and the empty layout, redrawing calendar events, and showing error snackbars or
 * delete-failure toasts. The list adapter calls back either to confirm a deletion or to open the
 * add/edit bottom sheet. viewModel is assigned in onViewCreated, and the pause, resume and destroy
 * hooks clear, renew and dispose its subscriptions.
 */
package unnamed

import dagger.android.support.AndroidSupportInjection

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Menu
import com.dalrelio.boonounou.ui.screen.BaseActivity
import java.util.Date
import javax.inject.Inject

class MenuManagementFragment : BasePermissionFragment(), CompactCalendarView.CompactCalendarViewListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MenuViewModel

    private var menuAdapter: MenuListAdapter? = null
    private lateinit var menuRecycleView: RecyclerView

    override fun onAttach(context: Context) {
        // Injection runs first so viewModelFactory is populated before onViewCreated builds the
        // view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_management, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are disposed with the view, since every observer here is tied to
        // viewLifecycleOwner.
        viewModel.disposeSubscriptions()
    }

    override fun onPause() {
        super.onPause()
        // Paired with renewSubscriptions in onResume, so streams are stopped while the fragment is
        // not in front.
        viewModel.clearSubscriptions()
    }

    override fun onDayClick(date: Date) {
        requireView().findViewById<TextView>(ViewIdResources.selectedDay)
            .text = date!!.getDateAsString()
        // The stored date is what the add and edit sheets later receive, so it must be set before
        // any sheet opens.
        viewModel.currentDate = date
        viewModel.filterMenusByDate(date)
    }

    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering this fragment as listener is what routes calendar taps to onDayClick and
        // swipes to onMonthScroll.
        this.requireView().findViewById<CompactCalendarView>(ViewIdResources.compactCalendarView)
            .setListener(this)
        val selectedDay = this.requireView().findViewById<TextView>(ViewIdResources.selectedDay)
        // The label starts at today, matching the resetToToday call at the end of this method.
        selectedDay.text = Date().getDateAsString()
        this.requireView().findViewById<FloatingActionButton>(ViewIdResources.editMenu)
            .setOnClickListener {
                openAddMenuSheet()
            }
        this.requireView().findViewById<TextView>(ViewIdResources.today)
            .setOnClickListener {
                resetToToday()
            }

        menuRecycleView = view.findViewById(R.id.menu_list)

        // Use the ViewModel Factory to inject dependencies into ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MenuViewModel::class.java)

        // The observers are registered before menuAdapter exists, which is why the menus observer
        // reaches the adapter through a safe call.
        observeViewModel()

        menuAdapter = MenuListAdapter(
            requireContext(),
            object : MenuView {
                // Shows a non-cancelable confirmation dialog; only the positive button deletes the
                // menu with this id.
                override fun showTitle(menuId: String) {
                    val dialog = AlertDialog.Builder(requireContext()).create()
                    dialog.setTitle(R.string.delete)
                    dialog.setMessage(getString(R.string.delete_menu_message))
                    dialog.setCancelable(false)
                    dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE, getString(R.string.ok)
                    ) { di, i ->
                        viewModel.deleteMenu(menuId)
                    }
                    dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)
                    ) { di, i ->
                        di.dismiss()
                    }
                    dialog.show()
                }

                // Opens the bottom sheet prefilled with this menu, dated with the currently
                // selected day.
                override fun showMenu(menu: Menu) {
                    AddMenuBottomSheetFragment.newInstance(
                        viewModel.currentDate.getDateAsString(),
                        menu
                    ).show(childFragmentManager, "AddMenuBottomSheetFragment")
                }
            }
        )
        // The adapter is attached only after the view model and observers are set up.
        menuRecycleView.setAdapter(menuAdapter)
        // Triggers the first load for today once the observers are ready to receive it.
        viewModel.resetToToday()
    }

    override fun onMonthScroll(date: Date) {
        requireView().findViewById<TextView>(ViewIdResources.selectedDay)
            .text = date!!.getDateAsString()
        // Unlike onDayClick, this does not store the date as currentDate; it only asks the view
        // model to change month.
        viewModel.changeMonth(date)
    }

    fun getMenuRecyclerView(): RecyclerView {
        return menuRecycleView
    }

    fun observeViewModel() {
        // Observe menus data
        viewModel.menus.observe(viewLifecycleOwner, object : Observer<List<Menu>> {
            override fun onChanged(menuList: List<Menu>) {
                // On an empty list the adapter is not updated, so its previous items stay in it
                // but are hidden behind the empty layout.
                if (menuList.isEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIdResources.noMenuLayout).visibility =
                        VISIBLE

                    getMenuRecyclerView().visibility = GONE
                } else {
                    requireView().findViewById<LinearLayout>(ViewIdResources.noMenuLayout).visibility =
                        GONE

                    getMenuRecyclerView().visibility = VISIBLE
                    // A copy is handed to the adapter, so it never holds the LiveData's own list.
                    menuAdapter?.setMenus(ArrayList(menuList))
                }
            }
        })

        // Observe empty state
        viewModel.emptyState.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isEmpty: Boolean) {
                requireView().findViewById<LinearLayout>(ViewIdResources.noMenuLayout).visibility =
                    VISIBLE

                getMenuRecyclerView().visibility = GONE
            }
        })

        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner, object : Observer<Int> {
            // The snackbar is indefinite and cannot be dismissed, and its action does nothing, so
            // it stays until something else replaces it.
            override fun onChanged(errorMessageResId: Int) {
                (requireActivity() as BaseActivity).createActionSnackbar(
                    requireView().findViewById<CoordinatorLayout>(
                        ViewIdResources.menuCoordinatorLayout
                    ),
                    errorMessageResId,
                    Snackbar.LENGTH_INDEFINITE,
                    InfoDismissability.INFO_UNDISMISSABLE,
                    NoOpClickListener()
                ).show()
            }
        })

        // Observe calendar events
        viewModel.calendarEvents.observe(viewLifecycleOwner, object : Observer<List<CalendarEvent>> {
            override fun onChanged(calendarEvents: List<CalendarEvent>) {
                // Events are cleared before adding, so markers from a previous emission do not
                // pile up on the calendar.
                requireView().findViewById<CompactCalendarView>(ViewIdResources.compactCalendarView)
                    .removeAllEvents()
                requireView().findViewById<CompactCalendarView>(ViewIdResources.compactCalendarView)
                    .addEvents(calendarEvents)
            }
        })

        // Observe delete success state
        viewModel.deleteSuccess.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                // Only a failure gives feedback here; a true value is ignored.
                if (!success) {
                    Toast.makeText(
                        context,
                        R.string.menu_management__error_delete_menu,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Opens an empty sheet to add a menu for the currently selected day.
     */
    fun openAddMenuSheet() {
        AddMenuBottomSheetFragment.newInstance(
            viewModel.currentDate.getDateAsString()
        ).show(childFragmentManager, "AddMenuBottomSheetFragment")
    }

    fun resetToToday() {
        // Time is stripped so that today lines up with the calendar's day and with dates compared
        // in the view model.
        val today = Date().getCurrentDateWithoutTime()
        this.requireView().findViewById<CompactCalendarView>(ViewIdResources.compactCalendarView)
            .setCurrentDate(today)
        viewModel.currentDate = today
        requireView().findViewById<TextView>(ViewIdResources.selectedDay)
            .text = today.getDateAsString()
        // The calendar, stored date and label are all set before jumpToDate, so any emissions it
        // triggers find a consistent state.
        viewModel.jumpToDate(today)
    }

    companion object Factory {
        fun newInstance(): MenuManagementFragment {
            return MenuManagementFragment()
        }
    }
}
