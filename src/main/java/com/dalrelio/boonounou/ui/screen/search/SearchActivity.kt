/*
 * Shows one child's timeline for a date the user picks, and lets the user open, edit or delete its
 * events. Choosing a date calls onDateSet, which shows the loader and asks TimelineViewModel for
 * that day. The view model's LiveData streams, wired in observeViewModel, then drive the list,
 * header, empty state, and the summary and transmission buttons. Tapping an item goes through
 * onChildSelected to a departure, arrival or generic event dialog, whose callbacks send updates
 * back to the view model. Each send result closes the open dialog and shows a snackbar, and delete
 * mode is a toggle that both the adapter and onValueSelected read.
 */
package com.dalrelio.boonounou.ui.screen.search

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Transmission
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity
import com.dalrelio.boonounou.ui.screen.daysummaryconsultation.DaySummaryConsultationActivity

import java.util.Calendar

import javax.inject.Inject

import unnamed.AbstractPresenceDialogFragment
import dagger.android.AndroidInjection
import unnamed.ArrivedDialogFragment
import androidx.fragment.app.DialogFragment
import unnamed.AbstractEventDialogFragment
import unnamed.ActivityDialog
import unnamed.DepartureDialog
import unnamed.EventType
import unnamed.InfoDismissability
import androidx.lifecycle.Observer
import unnamed.PictureDetailsFragment
import unnamed.PresenceDialogCallback
import unnamed.PresenceEventListener
import unnamed.TimelineAdapterCallback
import unnamed.TimeLineEventViewModel
import unnamed.TimelineAdapter
import unnamed.TimelineViewModel
import unnamed.TransmissionFragment
import androidx.lifecycle.ViewModelProvider
import unnamed.getTimeAsStringFromDate
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class SearchActivity : BaseActivity(), DatePickerDialog.OnDateSetListener, TimelineAdapterCallback, PresenceEventListener,
    PresenceDialogCallback {

    /**
     * Obtained in onCreate from viewModelFactory, so it can be used only after onCreate has run;
     * every observer and callback reads it.
     */
    private lateinit var viewModel: TimelineViewModel

    /**
     * Null until the first non-empty timeline result creates it; after that it is kept, and later
     * results reuse it through updateEvents.
     */
    private var eventAdapter: TimelineAdapter? = null
    /**
     * Bound in bindViews, then shown or hidden by the daySummary and noSummary streams.
     */
    lateinit var daySummaryButton: Button
    lateinit var parentTransmissionButton: Button

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Delete-mode flag: toggleTrash flips it and copies it into the adapter's editing flag, and
     * onValueSelected checks it before offering a delete dialog.
     */
    private var trashSelected = false

    /**
     * The event dialog last opened, set by onChildSelected for departures and by showEventDialog
     * for generic events; closeCurrentDialog and the invalidDateEvent observer act on it.
     */
    private var currentDialog: AbstractEventDialogFragment? = null

    override fun onPostEvent(postEventBody: PostEventBody) {

    }

    override fun updatePresence(updatePresenceBody: UpdatePresenceBody, isNight: Boolean) {
        viewModel.updatePresence(updatePresenceBody, isNight)
    }

    /**
     * Arrival dialog opened from onChildSelected; closeCurrentDialog dismisses it only when no
     * event dialog is visible.
     */
    var arrivalDialog: AbstractPresenceDialogFragment? = null

    /**
     * Updates from an event dialog go straight to the view model; the eventSendResult observer
     * later closes the dialog.
     */
    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {
        viewModel.sendEvent(updateEventBody)
    }

    /**
     * Snackbar on the search coordinator layout, created through the base activity's
     * createSnackbar with duration 0 and the undismissable setting.
     */
    fun showMessage(message: String) {
        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.searchCoordinatorLayout)
        val snackbar = createSnackbar(coordinatorLayout, message, 0, InfoDismissability.INFO_UNDISMISSABLE)
        snackbar.show()
    }


    /**
     * Departure dialogs report here, and the child id, parent, presence and night flag are handed
     * to the view model unchanged.
     */
    override fun onPresenceChanged(childId: Long, selectedParent: Parent, presence: Presence, isNight: Boolean) {
        viewModel.sendDeparture(childId, selectedParent, presence, isNight)
    }

    override fun postPresence(postPresenceBody: PostPresenceBody, isNight: Boolean) {

    }

    override fun onCustomActivity(customActivity: CustomActivity) {

    }

    /**
     * Dismisses at most one dialog. A visible event dialog wins and the method returns early, so a
     * visible arrival dialog is dismissed only when no event dialog is showing; if neither is
     * visible, nothing happens.
     */
    fun closeCurrentDialog() {
        currentDialog?.let { fragment ->
            if (fragment.isVisible) {
                fragment.dismiss()
                return
            }
        }
        arrivalDialog?.let { fragment ->
            if (fragment.isVisible) {
                fragment.dismiss()
            }
        }
    }

    override fun onPresenceReset() {

    }

    override fun onCancelled() {

    }

    override fun postPresenceOnce(postPresenceBody: PostPresenceBody) {
        //Not implemented
    }

    override fun onParentSelected(childId: Long, selectedParent: Parent) {
    }

    /**
     * Counterpart of showLoading: stops and removes the loader and shows the add-event button
     * again.
     */
    fun hideLoading() {
        findViewById<LottieAnimationView>(R.id.searchLoading).cancelAnimation()
        findViewById<LottieAnimationView>(R.id.searchLoading).visibility = View.GONE
        findViewById<FloatingActionButton>(R.id.add_event).show()
    }

    /**
     * Wires every view-model stream to this screen. It runs once, at the end of onCreate after
     * bindViews, because the summary and transmission observers use the bound buttons.
     */
    private fun observeViewModel() {

        // In both cases the open dialog is closed first; only the success or failure message
        // differs.
        viewModel.eventSendResult.observe(this, Observer { result ->
            if (result) {
                closeCurrentDialog()
                showMessage(getString(R.string.event_send_ok))
            } else {
                closeCurrentDialog()
                showMessage(getString(R.string.event_send_nok))
            }
        })

        // A rejected date leaves the event dialog open and refreshes its views, and a long toast
        // shows the event_before_arrival_error string.
        viewModel.invalidDateEvent.observe(this, Observer {
            currentDialog?.setupViews()
            Toast.makeText(this, getString(R.string.event_before_arrival_error), Toast.LENGTH_LONG).show()
        })

        // Each emission is a pair: first is the event list, second is the day label used in the
        // header or in the empty-state message. The loader is hidden in both branches.
        viewModel.timeLineLiveData.observe(this, Observer { eventList ->
            hideLoading()
            if (eventList.first.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.eventList).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.header).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.eventLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.startView).visibility = View.GONE
                findViewById<TextView>(R.id.timeLineSearchDay).text = eventList.second
                // The adapter is built only on the first non-empty day and then attached to the
                // list.
                if (eventAdapter == null) {
                    eventAdapter = TimelineAdapter(this@SearchActivity, this@SearchActivity)
                    findViewById<RecyclerView>(R.id.eventList).adapter = eventAdapter
                }
                eventAdapter!!.updateEvents(eventList.first)
            } else {
                // On an empty day the header becomes INVISIBLE rather than GONE, so it keeps its
                // space, and the start view shows the no-event message with the day label.
                findViewById<RelativeLayout>(R.id.header).visibility = View.INVISIBLE
                findViewById<NestedScrollView>(R.id.eventLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.startView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.searchInformation).text =
                    getString(R.string.no_event_for_search, eventList.second)
            }
        })

        // A network failure hides the loader and shows a check-network snackbar; the rest of the
        // view state stays as it was.
        viewModel.networkErrorEvent.observe(this, Observer {
            hideLoading()
            val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.searchCoordinatorLayout)
            val snackbar = createSnackbar(
                coordinatorLayout,
                getString(R.string.check_network),
                0,
                InfoDismissability.INFO_UNDISMISSABLE
            )
            snackbar.show()
        })

        // With no child selected, a generic error toast is shown and loading stops.
        viewModel.noChildSelected.observe(this, Observer {
            Toast.makeText(this@SearchActivity, R.string.an_error_occured_retry, Toast.LENGTH_LONG).show()
            hideLoading()
        })

        viewModel.noSummary.observe(this, Observer {
            daySummaryButton.visibility = View.GONE
        })

        // Each emission sets a new click listener, so the intent always carries the latest
        // summary's child id, mood, other mood and text.
        viewModel.daySummary.observe(this, Observer<DaySummary> { daySummary ->
            daySummaryButton.visibility = View.VISIBLE
            daySummaryButton.setOnClickListener {
                val intent = Intent(this, DaySummaryConsultationActivity::class.java)
                intent.putExtra(DaySummaryConsultationActivity.childIdentifierKey, daySummary.childId)
                intent.putExtra(DaySummaryConsultationActivity.modIntKey, daySummary.mood)
                intent.putExtra(DaySummaryConsultationActivity.otherModKey, daySummary.moodOther)
                intent.putExtra(DaySummaryConsultationActivity.summaryKey, daySummary.summary)
                startActivity(intent)
            }
        })

        // The pair holds the child's name first and the transmission second, and both go to
        // showTransmissionSheet in that order.
        viewModel.parentTransmission.observe(this, Observer {
            parentTransmissionButton.visibility = View.VISIBLE
            parentTransmissionButton.setOnClickListener { _ ->
                showTransmissionSheet(it.first, it.second)
            }
        })

        viewModel.noTransmission.observe(this, Observer {
            parentTransmissionButton.visibility = View.GONE
        })
    }

    /**
     * Fixed size and a vertical LinearLayoutManager are set here; the timeline observer attaches
     * the adapter later.
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.eventList).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.eventList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.eventList).isNestedScrollingEnabled = false
    }

    /**
     * Adapter callback carrying an item position. Outside delete mode it is ignored; inside delete
     * mode the position goes to showDeleteDialog.
     */
    override fun onValueSelected(value: Int) {
        if (trashSelected) {
            showDeleteDialog(value)
        }
    }

    /**
     * Routes a tapped item by its type. Sleep and wake-up items only show a warning, departures
     * open DepartureDialog, arrivals open an ArrivedDialogFragment, and any other type opens the
     * dialog class that belongs to the type. Every branch returns, so exactly one path runs.
     */
    override fun onChildSelected(timeLineEventViewModel: TimeLineEventViewModel) {
        val type = timeLineEventViewModel.eventType
        if (type == EventType.SLEEP || type == EventType.WAKE_UP) {
            showSleepingWarning()
            return
        }
        if (type == EventType.DEPARTURE || type == EventType.NIGHT_DEPARTURE) {
            // A null presence means there is nothing to edit, so the same failure message as a
            // failed send is shown.
            val presenceInfo: Presence? = viewModel.getPresenceForType(type)
            if (presenceInfo != null) {
                // NIGHT_DEPARTURE gives true and DEPARTURE gives false; the dialog receives this
                // with the presence.
                val isForNight = type == EventType.NIGHT_DEPARTURE
                currentDialog = DepartureDialog.newInstance()
                currentDialog!!.setEventPresenter(this)
                (currentDialog as DepartureDialog).setPresenceInfo(presenceInfo, isForNight)
                showDialogFragment(currentDialog!!)
            } else {
                closeCurrentDialog()
                showMessage(getString(R.string.event_send_nok))
            }
            return
        }
        if (type == EventType.ARRIVAL || type == EventType.NIGHT_ARRIVAL) {
            val isNight = (type == EventType.NIGHT_ARRIVAL)
            val info = viewModel.getPresenceForType(type)
            if (info == null) {
                closeCurrentDialog()
                showMessage(getString(R.string.event_send_nok))
                return
            }
            // The arrival dialog is kept in arrivalDialog, not currentDialog, so the
            // invalidDateEvent observer does not refresh it.
            arrivalDialog = AbstractPresenceDialogFragment.create(ArrivedDialogFragment::class.java)
            arrivalDialog!!.presenceDialogCallback = this
            arrivalDialog!!.updatePresence(info, isNight)
            // Shown directly with its own tag rather than through showDialogFragment.
            arrivalDialog!!.show(supportFragmentManager, "Arrival dialog")
            return
        }
        // When getEventForItem returns null, the generic error toast is shown instead of a dialog.
        viewModel.getEventForItem(timeLineEventViewModel)?.apply {
            showEventDialog(type.dialogClass, this)
        } ?: Toast.makeText(this@SearchActivity, R.string.an_error_occured_retry, Toast.LENGTH_LONG).show()
    }

    /**
     * The warning cannot be cancelled, so back and outside taps do nothing; the OK button's
     * SleepWarningDismissListener is the only way to close it.
     */
    private fun showSleepingWarning() {
        val updateSleepingWarning = layoutInflater.inflate(R.layout.dialog_update_sleeping_warning, null)
        val okButton = updateSleepingWarning.findViewById<Button>(R.id.okButton)
        val dialogBuilder = AlertDialog.Builder(this).apply {
            setCancelable(false)
            setView(updateSleepingWarning)
        }
        val dialog = dialogBuilder.create()
        okButton.setOnClickListener(SleepWarningDismissListener(dialog))
        dialog.show()
    }

    /**
     * createInstance can return null; the apply block is then skipped and a toast is shown. An
     * ActivityDialog also receives the items built by the view model before it is shown.
     */
    private fun showEventDialog(dialogClass: Class<*>, event: Event) {
        currentDialog = AbstractEventDialogFragment.createInstance(dialogClass)
        currentDialog?.apply {
            setEventPresenter(this@SearchActivity)
            bindEvent(event)
            if (this is ActivityDialog) {
                userActivities = viewModel.buildActivityItems()
            }
            showDialogFragment(this)
        } ?: Toast.makeText(this, "Une erreur s'est produite, merci de réesayer", Toast.LENGTH_LONG).show()
    }

    private fun showPictureDetails(url: String) {
        val bundle = PictureDetailsFragment.newInstance(url)
        bundle.show(supportFragmentManager, "PictureDetailsBottomSheetFragment")
    }

    override fun onIdSelected(urlLink: String) {
        showPictureDetails(urlLink)
    }

    /**
     * Swaps the trash icon between the undo and trash drawables and makes the adapter redraw every
     * row with the new editing flag.
     */
    fun toggleTrash() {
        trashSelected = !trashSelected

        if (trashSelected) {
            findViewById<ImageView>(R.id.trash).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.delete_undo))
        } else {
            findViewById<ImageView>(R.id.trash).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trash))
        }
        eventAdapter!!.editing = trashSelected
        eventAdapter!!.notifyDataSetChanged()
    }


    /**
     * Pairs with the slide_up_in entry animation in onCreate, so the screen slides down when it
     * leaves.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    private fun bindViews() {
        daySummaryButton = findViewById(R.id.daySummary)
        parentTransmissionButton = findViewById(R.id.parent_transmission_button)
    }

    /**
     * Injection runs before super.onCreate so that viewModelFactory is set before the view model
     * is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TimelineViewModel::class.java)
        findViewById<TextView>(R.id.searchToolbarTitle).text = getString(R.string.event_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.searchToolbar))
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        setupRecyclerView()
        findViewById<Button>(R.id.calendar).setOnClickListener { showDatePicker() }

        // Hidden until the first timeline result arrives; hideLoading shows it again.
        findViewById<FloatingActionButton>(R.id.add_event).hide()
        findViewById<FloatingActionButton>(R.id.add_event).setOnClickListener {
            val addEvent = Intent(this, AddEventActivity::class.java)
            // Passes whether the day has no events, the child identifier from this screen's own
            // intent (under the same key), and the selected date's time value.
            addEvent.putExtra("KEY_FOR_IS_FOR_PRESENCE", viewModel.noEvents)
            addEvent.putExtra("KEY_FOR_CHILD_IDENTIFIER", intent.getStringExtra(childIdentifierKey))
            addEvent.putExtra("KEY_FOR_DATE", viewModel.selectedDate.time)
            startActivity(addEvent)
        }

        bindViews()

        findViewById<ImageView>(R.id.trash).setOnClickListener {
            toggleTrash()
        }

        // Observers are registered last, after the views are bound.
        observeViewModel()
    }

    /**
     * The picker always opens on today's date, not on the last date chosen.
     */
    fun showDatePicker() {
        val today = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this,
            this,
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    /**
     * The month is zero-based, as DatePickerDialog gives it, and is passed on unchanged. The start
     * view goes INVISIBLE while loading, and the timeline observer then sets the final layout.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        showLoading()
        findViewById<LinearLayout>(R.id.startView).visibility = View.INVISIBLE
        viewModel.setSelectedDate(year, month, dayOfMonth)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_activty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Asks for confirmation before deleting the item at the given position. The dialog cannot be
     * cancelled, so only its OK and cancel buttons close it.
     */
    private fun showDeleteDialog(position: Int) {
        val updateSleepingWarning = layoutInflater.inflate(R.layout.dialog_delete_event, null)
        val okButton = updateSleepingWarning.findViewById<Button>(R.id.okButton)
        val cancelButton = updateSleepingWarning.findViewById<Button>(R.id.cancelButton)
        val title = updateSleepingWarning.findViewById<TextView>(R.id.deleteEventTitle)
        val message = updateSleepingWarning.findViewById<TextView>(R.id.deleteEventMessage)


        title.text = getString(R.string.delete_event_title)
        message.text = getString(R.string.delete_event_message)

        val dialogBuilder = AlertDialog.Builder(this).apply {
            setCancelable(false)
            setView(updateSleepingWarning)
        }
        val dialog = dialogBuilder.create()
        // Confirming dismisses the dialog, asks the view model to delete by position, then shows
        // the loader while leaving the current list visible.
        okButton.setOnClickListener {
            dialog.dismiss()
            viewModel.deleteTimeLineEvent(position)
            showLoading(false)
        }
        cancelButton.setOnClickListener(DeleteDialogDismissListener(dialog))
        dialog.show()
    }

    /**
     * Home acts as back, including the exit animation, and the search item opens the date picker;
     * super is called in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.search -> showDatePicker()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Subscriptions are disposed here for good, after being cleared in onPause and renewed in
     * onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposeSubscriptions()
    }

    /**
     * Clears view-model subscriptions while the screen is not in the foreground; onResume renews
     * them.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    /**
     * Shows the dialog with an empty tag. An IllegalStateException from show, such as one thrown
     * after state has been saved, becomes an error toast instead of a crash.
     */
    private fun showDialogFragment(dialog: DialogFragment) {
        try {
            dialog.show(supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            Toast.makeText(this, R.string.error_occure, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Packs the transmission into fragment arguments, using keys from the TransmissionFragment
     * companion; the apply on the companion only brings those keys into scope.
     */
    fun showTransmissionSheet(childName: String, dayTransmission: Transmission) {
        val transmissionFragment = TransmissionFragment()
        val transmissionInformation = Bundle()
        TransmissionFragment.apply {
            transmissionInformation.run {
                putString(commentKey, dayTransmission.comment)
                putString(messageKey, dayTransmission.messageArrival)
                putString(childFirstNameKey, childName)
                // A null date leaves the date entry null.
                val dateBedTime: String? = dayTransmission.date?.let { date ->
                    date.getTimeAsStringFromDate()
                }
                putString(dateKey, dateBedTime)
                putBoolean(hasDataKey, true)
                // The presence fields are added only when isPresence equals 2: an empty presence
                // comment, the presence flag true, last night as an Int and the night flag false.
                // Mood is always added.
                if (dayTransmission.isPresence == 2) {
                    putString(presenceCommentKey, "")
                    putBoolean(isPresenceKey, true)
                    putInt(lastNightKey, dayTransmission.lastNight.toInt())
                    putBoolean(isNightKey, false)

                }
                putInt(moodKey, dayTransmission.mood)
            }
            transmissionFragment.arguments = transmissionInformation
            transmissionFragment.show(supportFragmentManager, "TransmissionBottomSheetFragment")
        }
    }

    /**
     * By default the event list is hidden; deletion passes false to keep the list visible while it
     * reloads.
     */
    fun showLoading(hideEvents: Boolean = true) {
        findViewById<LottieAnimationView>(R.id.searchLoading).playAnimation()
        findViewById<LottieAnimationView>(R.id.searchLoading).visibility = View.VISIBLE
        if (hideEvents) {
            findViewById<RecyclerView>(R.id.eventList).visibility = View.GONE
        }
        findViewById<FloatingActionButton>(R.id.add_event).hide()

    }

    /**
     * Renews the subscriptions that onPause cleared.
     */
    override fun onResume() {
        super.onResume()
        viewModel.renewSubscriptions()
    }

    /**
     * Intent extra key under which this screen expects the child identifier; the add-event intent
     * forwards the value under the same key.
     */
    companion object {
        val childIdentifierKey = "KEY_FOR_CHILD_IDENTIFIER"
    }
}
