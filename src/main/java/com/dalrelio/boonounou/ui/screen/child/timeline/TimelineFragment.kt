/*
 * Shows one child's timeline of events in a list and routes the user's taps and long presses to
 * dialogs, bottom sheets and other screens opened through ActivityNavigator. The injected
 * presenter is both data source and target: onResume gives it the child identifier from the
 * arguments and asks it to load, and it answers through the contract methods here, such as
 * showEvents, showContent and showError. Dialogs opened from long presses call back into
 * updatePresence and onUpdateEvent, which pass the edits on to the presenter. A broadcast receiver
 * registered between onResume and onPause asks for a new load whenever the update action arrives.
 * The delete-mode flag is mirrored into the adapter, and delete clicks only take effect while it
 * is set.
 */
package com.dalrelio.boonounou.ui.screen.child.timeline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.screen.child.ChildActivity

import java.util.Date

import javax.inject.Inject

import unnamed.AbstractPresenceDialogFragment
import unnamed.ActivityDialog
import unnamed.ArrivedDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.DialogFragment
import unnamed.AbstractEventDialogFragment
import unnamed.BasePermissionFragment
import unnamed.ClickListenerFactory
import unnamed.DepartureDialog
import unnamed.EventType
import dagger.android.support.AndroidSupportInjection
import unnamed.InfoDismissability
import unnamed.NotificationFactory
import unnamed.PictureDetailsFragment
import unnamed.PresenceDialogCallback
import unnamed.PresenceContract
import unnamed.PresenceEventListener
import unnamed.MealViewContract
import unnamed.TimeLineEventViewModel
import unnamed.TimelineEventAdapter
import unnamed.TimelineEventListCallback
import unnamed.TransmissionFragment
import unnamed.ViewIdResources
import unnamed.ActivityNavigator
import unnamed.getTimeAsStringFromDate

/**
 * Implements several listener and contract interfaces at once; the overrides below with empty
 * bodies leave those callbacks without any effect on this screen.
 */
class TimelineFragment : BasePermissionFragment(), MealViewContract, TimelineEventListCallback, PresenceEventListener, PresenceDialogCallback {
    /**
     * Supplies the transmission, events, presences and children lists used here, and receives
     * loads, saves and deletions; it is filled in onAttach, before any view callback reads it.
     */
    @Inject
    lateinit var presenter: PresenceContract
    /**
     * Builds the snackbars and toasts; the click listener factory below supplies the action for
     * each undismissable snackbar.
     */
    @Inject
    lateinit var notificationFactory: NotificationFactory
    @Inject
    lateinit var clickListenerFactory: ClickListenerFactory

    /**
     * These four views are bound in onViewCreated, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showMessage: LinearLayout
    private lateinit var daySumary: Button
    private lateinit var showProfil: LinearLayout
    private lateinit var showSearch: LinearLayout
    /**
     * Created lazily by showEvents or toggleDeleteMode, whichever runs first; the field outlives
     * the view, so setupEventList attaches the same adapter to a recreated list.
     */
    private var eventAdapter: TimelineEventAdapter? = null

    /**
     * Toggled by the trash icon; onDeleteEvent opens the delete confirmation only while this is
     * true.
     */
    private var deleteMode: Boolean = false
    /**
     * Latest dialogs opened from long presses, kept so dismissOpenDialogs can close them once the
     * presenter reports a result.
     */
    private var activeDialog: AbstractEventDialogFragment? = null
    private var presenceDialog: AbstractPresenceDialogFragment? = null

    /**
     * Registered only while the fragment is resumed; any broadcast with NEED_UPDATE_ACTION
     * triggers a fresh load.
     */
    private val needUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.showLoading()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timeline, container, false)
    }

    override fun onAttach(context: Context)
    {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEventList()

        // The trash icon switches delete mode and its own drawable in toggleDeleteMode.
        requireView().findViewById<ImageView>(ViewIdResources.trash).setOnClickListener {
            toggleDeleteMode()
        }

        // A pull starts a new load; the spinner keeps turning until showEvents calls
        // stopRefreshing.
        requireView().findViewById<SwipeRefreshLayout>(ViewIdResources.timeLineSwipereToRefresh).setOnRefreshListener {
            refreshTimeline()
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIdResources.timeLineSwipereToRefresh).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.primary_color),
            ContextCompat.getColor(requireContext(), R.color.accent_color),
            ContextCompat.getColor(requireContext(), R.color.primary_dark_color)
        )
        // Builds the bottom-sheet arguments from the presenter's current transmission; if there is
        // none, an undismissable error snackbar is shown instead.
        requireView().findViewById<Button>(ViewIdResources.day_transmission).setOnClickListener {
            val dayTransmission = presenter.transmission
            if (dayTransmission != null) {
                val bottomSheetFragment = TransmissionFragment()
                val bundle = Bundle()
                bundle.putString(
                        TransmissionFragment.messageKey,
                        dayTransmission.messageArrival
                )
                bundle.putString(
                        TransmissionFragment.commentKey,
                        dayTransmission.comment
                )
                bundle.putString(
                        TransmissionFragment.dateKey,
                        dayTransmission.date?.getTimeAsStringFromDate()
                )
                // Only when isPresence is 2 are the child id, presence flag, last-night value and
                // special flag added; Integer.parseInt throws NumberFormatException if lastNight
                // is not a decimal integer.
                if (dayTransmission.isPresence == 2) {
                    bundle.putString(
                            TransmissionFragment.childIdKey,
                            dayTransmission.childId
                    )
                    bundle.putBoolean(
                            TransmissionFragment.isPresentKey,
                            true
                    )
                    bundle.putInt(
                            TransmissionFragment.lastNightKey,
                            Integer.parseInt(dayTransmission.lastNight)
                    )
                    bundle.putBoolean(
                            TransmissionFragment.isSpecialKey,
                            false
                    )
                }
                bundle.putInt(
                        TransmissionFragment.moodKey,
                        dayTransmission.mood
                )
                bottomSheetFragment.arguments = bundle
                bottomSheetFragment.show(parentFragmentManager, "TransmissionBottomSheetFragment")
            } else {
                notificationFactory
                        .createActionSnackbar(view, R.string.error_occure, Snackbar.LENGTH_INDEFINITE, InfoDismissability.INFO_UNDISMISSABLE, clickListenerFactory.createSnackbarListener()).show()
            }
        }

        // The lateinit fields are bound here, before their listeners are set just below.
        showMessage = view.findViewById(R.id.show_message)
        showProfil = view.findViewById(R.id.show_profil)
        showSearch = view.findViewById(R.id.show_search)
        daySumary = view.findViewById(R.id.day_sumary)

        // With a missing or empty identifier nothing happens here, whereas profile and search show
        // the identifier error dialog.
        showMessage.setOnClickListener {
            val childId = requireArguments().getString(CHILD_IDENTIFIER_KEY)
            if (!childId.isNullOrEmpty()) {
                ActivityNavigator.openAlert(requireContext(), childId)
            }
        }

        daySumary.setOnClickListener {
            // An empty string is passed when the identifier is absent.
            ActivityNavigator.openDayNote(requireContext(), requireArguments().getString(CHILD_IDENTIFIER_KEY, ""))
        }

        showProfil.setOnClickListener {
            val childId = requireArguments().getString(CHILD_IDENTIFIER_KEY)
            if (!childId.isNullOrEmpty()) {
                ActivityNavigator.openProfil(requireContext(), childId)
            }
            else {
                showIdentifierError()
            }
        }

        showSearch.setOnClickListener {
            val childId = requireArguments().getString(CHILD_IDENTIFIER_KEY)
            if (!childId.isNullOrEmpty()) {
                ActivityNavigator.openSearch(requireContext(), childId)
            }
            else {
                showIdentifierError()
            }
        }
    }

    /**
     * Public entry point for the same load that a pull-to-refresh or an update broadcast triggers.
     */
    fun refreshTimeline() {
        presenter.showLoading()
    }

    private fun setupEventList() {
        // Fixed size and disabled nested scrolling are applied before the adapter is attached in
        // showEvents or toggleDeleteMode. An adapter kept from an earlier view is attached again here.
        requireView().findViewById<RecyclerView>(ViewIdResources.eventList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(ViewIdResources.eventList).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIdResources.eventList).isNestedScrollingEnabled = false
        if (eventAdapter != null) {
            requireView().findViewById<RecyclerView>(ViewIdResources.eventList).adapter = eventAdapter
        }
    }

    /**
     * The identifier is handed to the presenter again on every resume, falling back to
     * DEFAULT_CHILD_IDENTIFIER when the argument is missing, and only then is a load requested.
     */
    override fun onResume() {
        super.onResume()
        presenter.setChildIdentifier(requireArguments().getString(CHILD_IDENTIFIER_KEY, DEFAULT_CHILD_IDENTIFIER))
        presenter.showLoading()
        requireActivity().registerReceiver(needUpdateReceiver, IntentFilter(NEED_UPDATE_ACTION))
    }

    /**
     * Registration here and in onResume must stay paired, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    override fun onPause() {
        super.onPause()
        presenter.showError()
        requireActivity().unregisterReceiver(needUpdateReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.hideLoading()
    }

    /**
     * Only clears the refreshing state when it is set, so calling it after a load that did not
     * come from a pull has no effect.
     */
    private fun stopRefreshing() {
        if (requireView().findViewById<SwipeRefreshLayout>(ViewIdResources.timeLineSwipereToRefresh).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIdResources.timeLineSwipereToRefresh).isRefreshing = false
        }
    }

    /**
     * Chooses a reaction by event type: sleep and wake-up rows and picture rows only show a
     * warning, departures open DepartureDialog, arrivals open an arrival dialog built from the
     * matching presence, and any other type opens that type's dialogClass bound to the event the
     * presenter finds.
     */
    override fun onEventLongClick(timeLineEventViewModel: TimeLineEventViewModel) {
        when {
            timeLineEventViewModel.eventType === EventType.SLEEP || timeLineEventViewModel.eventType === EventType.WAKE_UP -> {
                showSleepingWarning()
            }
            timeLineEventViewModel.eventType === EventType.DEPARTURE || timeLineEventViewModel.eventType === EventType.NIGHT_DEPARTURE -> {
                activeDialog = DepartureDialog.newInstance()
                activeDialog!!.setEventPresenter(this)
                showDialogFragment(activeDialog!!)
            }
            timeLineEventViewModel.eventType === EventType.ARRIVAL || timeLineEventViewModel.eventType === EventType.NIGHT_ARRIVAL -> {
                // For example, a NIGHT_ARRIVAL row gives night = true, which goes to the dialog
                // and comes back through updatePresence to presenter.savePresence.
                val night = timeLineEventViewModel.eventType === EventType.NIGHT_ARRIVAL
                // Without a matching presence no arrival dialog can be built, so the error
                // snackbar from clearEvents is shown, as for other rows.
                val presence = presenter.getPresenceFor(timeLineEventViewModel.eventType) ?: return clearEvents()

                // The callback is set before show so the dialog's result reaches updatePresence on
                // this fragment.
                presenceDialog = AbstractPresenceDialogFragment.create(ArrivedDialogFragment::class.java)
                presenceDialog!!.presenceDialogCallback = this
                presenceDialog!!.updatePresence(presence, night)
                presenceDialog!!.show(parentFragmentManager, "Arrival dialog")
            }
            timeLineEventViewModel.eventType === EventType.PICTURE -> showPictureWarning()
            else -> {
                // When the presenter finds no event for the row, the retry snackbar from
                // clearEvents is shown instead of a dialog.
                val relatedEvent = presenter.findEvent(timeLineEventViewModel)
                if (relatedEvent != null) {
                    showEventDialog(timeLineEventViewModel.eventType.dialogClass, relatedEvent)
                } else {
                    clearEvents()
                }
            }
        }
    }

    /**
     * The date, message and comment are not used here; the call only reveals the day-transmission
     * button, which reads presenter.transmission when clicked.
     */
    override fun showEventDetails(date: Date, message: String, comment: String) {
        requireView().findViewById<Button>(ViewIdResources.day_transmission).visibility = View.VISIBLE
    }

    /**
     * onDeleteEvent passes the adapter position as eventId, and only the OK button hands it to
     * presenter.setFilter.
     */
    private fun showDeleteEventDialog(eventId: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete_event, null)
        val okButton: Button = dialogView.findViewById(R.id.okButton)
        val cancelButton: Button = dialogView.findViewById(R.id.cancelButton)
        val deleteEventTitle: TextView = dialogView.findViewById(R.id.deleteEventTitle)
        val deleteEventMessage: TextView = dialogView.findViewById(R.id.deleteEventMessage)

        deleteEventTitle.text = getString(R.string.delete_event_title)
        deleteEventMessage.text = getString(R.string.delete_event_message)

        val builder = MaterialDialog.Builder(requireContext())
        // The dialog cannot be cancelled by back press or outside touch, so only its two buttons
        // close it.
        builder.cancelable(false)
        builder.customView(dialogView, false)
        val dialog = builder.build()

        okButton.setOnClickListener {
            dialog.dismiss()
            presenter.setFilter(eventId)
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows the undismissable retry snackbar; onEventLongClick also uses it when no event or
     * presence matches a row.
     */
    override fun clearEvents() {
        showSnackbarMessage(R.string.an_error_occured_retry)
    }

    /**
     * show throws IllegalStateException when the fragment manager cannot take the transaction, for
     * example after state was saved; a toast is shown in that case.
     */
    private fun showDialogFragment(fragment: DialogFragment) {
        try {
            fragment.show(parentFragmentManager, "")
        } catch (e: IllegalStateException) {
            Toast.makeText(context, R.string.error_occure, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Closes whichever dialog sent the request before showing the failure message through the host
     * activity.
     */
    override fun showError() {
        dismissOpenDialogs()
        showActivityMessage(getString(R.string.event_send_nok))
    }

    override fun onParentSelected(childId: Long, selectedParent: Parent) {
    }

    override fun onPresenceChanged(childId: Long, selectedParent: Parent, presence: Presence, isChecked: Boolean) {
    }

    override fun postPresence(postPresenceBody: PostPresenceBody, night: Boolean) {
    }

    override fun postPresenceOnce(postPresenceBody: PostPresenceBody) {
    }

    override fun onPresenceReset() {

    }

    /**
     * Called by the arrival dialog; the night flag from onEventLongClick is passed through
     * unchanged.
     */
    override fun updatePresence(updatePresenceBody: UpdatePresenceBody, night: Boolean) {
        presenter.savePresence(updatePresenceBody, night)
    }

    override fun onPostEvent(postEventBody: PostEventBody) {
    }

    /**
     * Called by the event dialogs opened in onEventLongClick, which get this fragment as their
     * presenter.
     */
    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {
        presenter.updateEvent(updateEventBody)
    }

    override fun onCustomActivity(customActivity: CustomActivity) {
    }

    override fun onCancelled() {

    }

    /**
     * createInstance may return null for a class it cannot build, in which case a fixed toast
     * message is shown instead.
     */
    private fun showEventDialog(eventDialogClass: Class<*>, event: Event) {
        activeDialog = AbstractEventDialogFragment.createInstance(eventDialogClass)
        if (activeDialog != null) {
            activeDialog!!.setEventPresenter(this)
            activeDialog!!.bindEvent(event)
            // Activity dialogs also get the presenter's present-children list before they are
            // shown.
            if (activeDialog is ActivityDialog) {
                (activeDialog as ActivityDialog).userActivities = presenter.presentChildren
            }
            showDialogFragment(activeDialog!!)
        } else {
            Toast.makeText(context, "Une erreur s'est produite, merci de réesayer", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Closes at most one dialog per call: an added event dialog takes precedence over an added
     * presence dialog.
     */
    private fun dismissOpenDialogs() {
        if (activeDialog?.isAdded == true){
            activeDialog?.dismiss()
        } else if (presenceDialog?.isAdded == true) {
            presenceDialog?.dismiss()
        }
    }

    /**
     * Not cancelable, so the user must tap OK; the OK button has no further action.
     */
    private fun showIdentifierError() {
        android.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(getString(R.string.identifier_heder_actiin_issue))
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(false)
            .show()
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * ChildActivity.
     */
    fun showActivityMessage(message: String) {
        (activity as ChildActivity).showInfoMessage(message)
    }

    /**
     * Anchored on the fragment's view with indefinite length, so the snackbar stays until its
     * action is used.
     */
    private fun showSnackbarMessage(messageRes: Int) {
        notificationFactory.createActionSnackbar(requireView(), messageRes, Snackbar.LENGTH_INDEFINITE,
                        InfoDismissability.INFO_UNDISMISSABLE, clickListenerFactory.createSnackbarListener()).show()
    }

    private fun showToastMessage(messageRes: Int) {
        notificationFactory
                .createToast(requireContext(), messageRes, Toast.LENGTH_LONG).show()
    }

    /**
     * Here the loading callback shows the delete-success snackbar.
     */
    override fun hideLoading() {
        showSnackbarMessage(R.string.delete_event_success)
    }

    /**
     * Shows the toast with the application context's lifetime before finish closes the host
     * activity.
     */
    override fun dismiss() {
        showToastMessage(R.string.delete_event_success)
        requireActivity().finish()
    }

    /**
     * Closes the open dialog, then reports success through the host activity.
     */
    override fun showContent() {
        dismissOpenDialogs()
        showActivityMessage(getString(R.string.event_send_ok))
    }

    /**
     * Hides the day-transmission button that showEventDetails reveals.
     */
    override fun showRetry() {
        requireView().findViewById<Button>(ViewIdResources.day_transmission).visibility = View.GONE
    }

    /**
     * Here the progress callback shows a long toast with the no-network text.
     */
    override fun showProgress() {
        showToastMessage(R.string.no_network)
    }

    /**
     * The first call creates and attaches the adapter; later calls only submit the new list, and
     * each call ends the pull-to-refresh spinner.
     */
    override fun showEvents(timelineViewModelList: List<TimeLineEventViewModel>) {
        if (eventAdapter == null) {
            eventAdapter = TimelineEventAdapter(requireContext(), this)
            requireView().findViewById<RecyclerView>(ViewIdResources.eventList).adapter = eventAdapter
        }
        eventAdapter!!.submitEvents(timelineViewModelList)
        stopRefreshing()
    }

    /**
     * Asks the open event dialog, if any, to set up its views again and warns with a toast.
     */
    override fun showEmptyState() {
        activeDialog?.setupViews()
        Toast.makeText(context, getString(R.string.event_before_arrival_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Visibility of the day-summary button follows the flag: VISIBLE for true, GONE for false.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            daySumary.visibility = View.VISIBLE
        } else {
            daySumary.visibility = View.GONE
        }
    }

    override fun onShowPicture(urlLink: String) {
        showPictureDetails(urlLink)
    }

    /**
     * Clicks outside delete mode are ignored; the position is used as the id to delete.
     */
    override fun onDeleteEvent(position: Int) {
        if (deleteMode)
        showDeleteEventDialog(position)
    }

    private fun showPictureDetails(urlLink: String) {
        val pictureDetailsBottomSheetFragment = PictureDetailsFragment.newInstance(urlLink)
        pictureDetailsBottomSheetFragment.show(parentFragmentManager, "PictureDetailsBottomSheetFragment")
    }

    /**
     * context!! throws if the fragment is detached; the dialog can only be closed with OK.
     */
    fun showPictureWarning() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_update_picture_warning, null)

        val okButton: Button = dialogView.findViewById(R.id.okButton)

        val builder = MaterialDialog.Builder(context!!)
        builder.cancelable(false)
        builder.customView(dialogView, false)

        val dialog = builder.build()

        okButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Same pattern as showPictureWarning, with the sleeping-warning layout.
     */
    fun showSleepingWarning() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_update_sleeping_warning, null)

        val okButton: Button = dialogView.findViewById(R.id.okButton)

        val builder = MaterialDialog.Builder(context!!)
        builder.cancelable(false)
        builder.customView(dialogView, false)

        val dialog = builder.build()

        okButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * First tap with no adapter yet: deleteMode becomes true, the icon becomes delete_undo, and a
     * new adapter is filled from presenter.children and made editable. Second tap: deleteMode
     * becomes false, the icon returns to ic_trash, and notifyDataSetChanged redraws the rows
     * without edit controls.
     */
    private fun toggleDeleteMode() {
        deleteMode = !deleteMode

        if (deleteMode) {
            requireView().findViewById<ImageView>(ViewIdResources.trash).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delete_undo))
        } else {
            requireView().findViewById<ImageView>(ViewIdResources.trash).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_trash))
        }

        if (eventAdapter == null) {
            eventAdapter = TimelineEventAdapter(requireContext(), this)
            requireView().findViewById<RecyclerView>(ViewIdResources.eventList).adapter = eventAdapter
            eventAdapter!!.submitEvents(presenter.children)
            eventAdapter!!.setEditable(deleteMode)
        } else {
            eventAdapter!!.setEditable(deleteMode)
            eventAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        val TAG: String = TimelineFragment::class.java.simpleName
        /**
         * Prefixed with the class's simple name, so the key is made up of the class name followed
         * by the fixed suffix.
         */
        internal val CHILD_IDENTIFIER_KEY = "$TAG${"KEY_CHILD_IDENTIFIER"}"
        internal const val DEFAULT_CHILD_IDENTIFIER = ""
        /**
         * Senders get this action through needUpdateAction to make the receiver registered in
         * onResume run a new load.
         */
        private const val NEED_UPDATE_ACTION = "INTENT_FILTER_NEED_UPDATE_TITMELINE"

        /**
         * The only place the arguments are set; the click listeners and onResume read the
         * identifier back with CHILD_IDENTIFIER_KEY.
         */
        fun newInstance(childIdentifier: String): TimelineFragment {
            val fragment = TimelineFragment()
            val args = Bundle()

            args.putString(CHILD_IDENTIFIER_KEY, childIdentifier)
            fragment.arguments = args
            return fragment
        }

        fun needUpdateAction(): String = NEED_UPDATE_ACTION

    }
}
