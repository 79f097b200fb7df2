/*
 * Shows a child's timeline of events and lets the user open, edit or delete entries, then shows
 * the result. Each entry opened from the list gets a dialog picked by its event type. That dialog
 * calls back into this activity, which forwards the change to ResumeViewModel and shows the
 * loader. LiveData results from the view model then hide the loader, close any open dialog and
 * post a snackbar or toast. onResume sets the child identifier and renews the view model's
 * subscriptions, onPause clears them and onDestroy disposes them. The deleteMode flag, the lazily
 * built adapter and the two remembered dialogs are shared by the click handlers and the observers.
 */
package com.dalrelio.boonounou.ui.screen.resume

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity

import javax.inject.Inject

import unnamed.AbstractPresenceDialogFragment
import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.ArrivedDialogFragment
import androidx.fragment.app.DialogFragment
import unnamed.AbstractEventDialogFragment
import unnamed.ActivityDialog
import unnamed.ChildSelector
import androidx.core.content.ContextCompat
import unnamed.DepartureDialog
import unnamed.EventType
import unnamed.InfoDismissability
import unnamed.PictureDetailsFragment
import unnamed.PresenceDialogCallback
import unnamed.PresenceEventListener
import unnamed.TimeLineEventViewModel
import unnamed.TimelineEventAdapter
import unnamed.TimelineEventListCallback
import unnamed.ResumeViewModel
import unnamed.ViewIdResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class ResumeActivity : BaseActivity(), TimelineEventListCallback, PresenceEventListener, PresenceDialogCallback {

    /**
     * Set by AndroidInjection.inject in onCreate; onResume reads its child only when
     * BooNounouApplication has no selected child.
     */
    @Inject lateinit var currentSessionCacheRepository: ChildSelector
    /**
     * Used once in onCreate to obtain the ResumeViewModel tied to this activity.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ResumeViewModel

    private lateinit var resumeLoader: LottieAnimationView
    private lateinit var showMessage: LinearLayout
    private lateinit var showProfil: LinearLayout
    private lateinit var showSearch: LinearLayout
    private lateinit var resumeToolbarTitle: TextView
    /**
     * The event dialog opened last, kept so invalidDateEvent can report the error to it and
     * eventSentEvent can close it.
     */
    private var currentDialog: AbstractEventDialogFragment? = null
    /**
     * Map from view id to the view found for it, created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * The arrival dialog opened last; dismissDialogs closes it only when no event dialog is
     * currently added.
     */
    private var arrivalDialog: AbstractPresenceDialogFragment? = null
    /**
     * Built by whichever comes first, a trash click or onEventsLoaded; both check for null, so one
     * adapter is attached to the list.
     */
    private var timeLineAdapter: TimelineEventAdapter? = null
    /**
     * When true the adapter shows editable rows and onDeleteEvent opens the confirmation dialog;
     * when false, delete requests are ignored.
     */
    private var deleteMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before viewModelFactory and
        // currentSessionCacheRepository are read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resume)
        setSupportActionBar(findCachedView(ViewIdResources.resumeToolbar) as Toolbar?)
        resumeLoader = findViewById(R.id.resume_loader)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)

        // ViewModelProvider scoped to this activity returns the same ResumeViewModel instance
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResumeViewModel::class.java)

        setupEventList()

        (findCachedView(ViewIdResources.trash) as ImageView).visibility = View.VISIBLE
        (findCachedView(ViewIdResources.trash) as ImageView).setOnClickListener {
            // Each tap flips the mode, and the icon switches to the undo drawable while deleting
            // is on and back to the trash drawable when it is off.
            deleteMode = !deleteMode
            if (deleteMode) {
                (findCachedView(ViewIdResources.trash) as ImageView).setImageDrawable(ContextCompat.getDrawable(this@ResumeActivity, R.drawable.delete_undo))
            } else {
                (findCachedView(ViewIdResources.trash) as ImageView).setImageDrawable(ContextCompat.getDrawable(this@ResumeActivity, R.drawable.ic_trash))
            }
            // The timeline may not have loaded yet, so the adapter is created and attached here if
            // needed.
            if (timeLineAdapter == null) {
                timeLineAdapter = TimelineEventAdapter(this, this)
                (findCachedView(ViewIdResources.eventList) as RecyclerView).adapter = timeLineAdapter
            }

            timeLineAdapter?.setEditable(deleteMode)
            // Resubmitting sortedTimeline redraws the rows in the new editable state.
            timeLineAdapter?.submitEvents(viewModel.sortedTimeline)
        }

        showMessage = findViewById(R.id.show_message)
        showProfil = findViewById(R.id.show_profil)
        showSearch = findViewById(R.id.show_search)
        resumeToolbarTitle = findViewById(R.id.resumeToolbarTitle)


        showMessage.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A missing child identifier extra is passed on as an empty string.
                ActivityNavigator.openAlert(this@ResumeActivity, intent.getStringExtra(PresenceActivity.KEY_CHILD_IDENTIFIER) ?: "")
            }

        })

        showProfil.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Unlike the message and search buttons, a missing extra here makes the !! throw a
                // NullPointerException on click.
                ActivityNavigator.openProfil(this@ResumeActivity, intent.getStringExtra(PresenceActivity.KEY_CHILD_IDENTIFIER)!!)
            }
        })

        showSearch.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ActivityNavigator.openSearch(this@ResumeActivity, intent.getStringExtra(PresenceActivity.KEY_CHILD_IDENTIFIER) ?: "")
            }
        })

        // Observers are registered after every view is bound, because their callbacks use
        // resumeLoader and the snackbar's coordinator layout.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Outcome of an event or presence update: the loader is hidden, open dialogs are closed
        // and a success or failure snackbar is shown.
        viewModel.eventSentEvent.observe(this, Observer { isSent ->
            resumeLoader.visibility = View.GONE
            dismissDialogs()
            val alertMessage = getString(if (isSent) R.string.event_send_ok else R.string.event_send_nok)
            showSnackbar(alertMessage)
        })

        viewModel.invalidDateEvent.observe(this, Observer {
            // The dialog stays open and is told of the error, so the user can fix an event dated
            // before the arrival.
            currentDialog?.onEventError()
            showSnackbar(getString(R.string.event_before_arrival_error))
        })

        viewModel.departureEvent.observe(this, Observer {
            resumeLoader.visibility = View.GONE
            // A false result only hides the loader and shows no message.
            if (it) {
                showMessageResource(R.string.delete_event_success)
            }
        })
        viewModel.arrivalEvent.observe(this, Observer {
            resumeLoader.visibility = View.GONE
            if (it) {
                // A toast is used because finish() runs right after and closes the layout a
                // snackbar would need.
                Toast.makeText(this, R.string.delete_event_success, Toast.LENGTH_LONG).show()
                finish()
            }
        })
        viewModel.noChildEvent.observe(this, Observer {
            resumeLoader.visibility = View.GONE
            showMessageResource(R.string.error_occure)
        })

        // Every new list from the view model goes through onEventsLoaded.
        viewModel.timelineEventsData.observe(this,
            Observer { timeLineEventEntityList -> onEventsLoaded(timeLineEventEntityList) })
    }

    private fun onEventsLoaded(timeLineEventEntityList: List<TimeLineEventViewModel>) {
        // The first load also creates the adapter if the trash button has not already done so.
        resumeLoader.visibility = View.GONE
        if (timeLineAdapter == null) {
            timeLineAdapter = TimelineEventAdapter(this@ResumeActivity, this@ResumeActivity)
            (findCachedView(ViewIdResources.eventList) as RecyclerView).adapter = timeLineAdapter
        }

        timeLineAdapter?.submitEvents(timeLineEventEntityList)
    }

    private fun setupEventList() {
        (findCachedView(ViewIdResources.eventList) as RecyclerView).setHasFixedSize(true)
        // The list scrolls vertically, and nested scrolling is turned off just below.
        val linearLayoutManager = LinearLayoutManager(this)
        (findCachedView(ViewIdResources.eventList) as RecyclerView).layoutManager = linearLayoutManager
        (findCachedView(ViewIdResources.eventList) as RecyclerView).isNestedScrollingEnabled = false
    }

    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {
        // The loader stays visible until one of the observers in observeViewModel hides it.
        resumeLoader.visibility = View.VISIBLE
        viewModel.sendEventUpdate(updateEventBody)
    }

    override fun onPresenceChanged(id: Long, selectedParent: Parent, presence: Presence, isSleep: Boolean) {
        resumeLoader.visibility = View.VISIBLE
        // This activity is passed along with the departure data.
        viewModel.sendDeparture(id, selectedParent, presence, isSleep, this)
    }

    override fun postPresence(postPresenceBody: PostPresenceBody, isSleep: Boolean) {
        //This part is not used in this implementation
    }

    override fun updatePresence(updatePresenceBody: UpdatePresenceBody, isSleep: Boolean) {
        // The sleep flag is forwarded unchanged with the update body.
        resumeLoader.visibility = View.VISIBLE
        viewModel.sendPresenceUpdate(updatePresenceBody, isSleep)
    }

    override fun postPresenceOnce(postPresenceBody: PostPresenceBody) {
        //This part is not used in this implementation
    }

    override fun onPresenceReset() {
        //nothing to do
    }

    override fun onPostEvent(postEventBody: PostEventBody) {
        //This part is not used in this implementation
    }

    /**
     * Picks the dialog by event type: SLEEP and WAKE_UP only get a warning, DEPARTURE and
     * NIGHT_DEPARTURE open DepartureDialog, and ARRIVAL and NIGHT_ARRIVAL open
     * ArrivedDialogFragment. Any other type opens the dialog class named by its EventType.
     */
    override fun onEventLongClick(timeLineEventViewModel: TimeLineEventViewModel) {
        if (timeLineEventViewModel.eventType == EventType.SLEEP || timeLineEventViewModel.eventType == EventType.WAKE_UP) {
           showSleepingWarning()
        } else if (timeLineEventViewModel.eventType === EventType.DEPARTURE || timeLineEventViewModel.eventType === EventType.NIGHT_DEPARTURE) {

            // A null presence means no departure dialog can be built, so the send-failure snackbar
            // is shown instead.
            val presence = viewModel.getPresenceFor(timeLineEventViewModel.eventType)

            if (presence != null) {
                // The night flag is true only for NIGHT_DEPARTURE; a plain DEPARTURE gives false.
                val isNight = timeLineEventViewModel.eventType === EventType.NIGHT_DEPARTURE
                currentDialog = DepartureDialog.newInstance()
                // The presenter is set before showing, so the dialog's update callbacks reach
                // onUpdateEvent and onPresenceChanged here.
                currentDialog!!.setEventPresenter(this)
                (currentDialog as DepartureDialog).setPresenceInfo(presence, isNight)
                showDialogFragment(currentDialog!!)
            } else {
                val alertMessage = getString(R.string.event_send_nok)
                showSnackbar(alertMessage)
            }
        } else if (timeLineEventViewModel.eventType === EventType.ARRIVAL || timeLineEventViewModel.eventType === EventType.NIGHT_ARRIVAL) {
            val night = timeLineEventViewModel.eventType === EventType.NIGHT_ARRIVAL
            val presence = viewModel.getPresenceFor(timeLineEventViewModel.eventType)
            // Without a matching presence no arrival dialog can be built, so the send-failure
            // message is shown, as for departures.
            if (presence == null) {
                showSnackbar(getString(R.string.event_send_nok))
                return
            }

            // The callback and presence data are set before show(), so the dialog opens already
            // filled in and reports back through updatePresence.
            arrivalDialog =
                AbstractPresenceDialogFragment.create(ArrivedDialogFragment::class.java)
            arrivalDialog!!.presenceDialogCallback = this
            arrivalDialog!!.updatePresence(presence, night)
            arrivalDialog!!.show(supportFragmentManager, "Arrival dialog")
        } else {
            // A timeline entry with no matching event shows the generic error snackbar.
            val event = viewModel.getEventFor(timeLineEventViewModel)
            if (event != null) {
                showEventDialog(timeLineEventViewModel.eventType.dialogClass, event)
            } else {
                showMessageResource(R.string.error_occure)
            }
        }
    }

    override fun onParentSelected(childIdentifier: Long, selectedParent: Parent) {
        //This part is not used in this implementation
    }

    override fun onCustomActivity(customActivity: CustomActivity) {
        //This part is not used in this implementation
    }

    override fun onCancelled() {
        //This part is not used in this implementation
    }

    override fun onShowPicture(urlLink: String) {
        showPictureDetails(urlLink)
    }

    private fun showEventDialog(dialogClass: Class<*>, event: Event) {
        // createInstance can return null, and that case ends in the toast below.
        val dialogFragment = AbstractEventDialogFragment.createInstance(dialogClass)
        currentDialog = dialogFragment
        if (dialogFragment != null) {
            dialogFragment.setEventPresenter(this)

            dialogFragment.bindEvent(event)
            if (dialogFragment is ActivityDialog) {
                // Activity dialogs also get the list of selectable activities built by the view
                // model.
                dialogFragment.userActivities = viewModel.buildActivityItems()
            }
            showDialogFragment(dialogFragment)
        } else {
            Toast.makeText(this, "Une erreur s'est produite, merci de réesayer", Toast.LENGTH_LONG).show()
        }
    }

    private fun showPictureDetails(phoneCall: String) {
        // Opens a bottom sheet for the given link under a fixed tag.
        val bottomSheetFragment = PictureDetailsFragment.newInstance(phoneCall)
        bottomSheetFragment.show(supportFragmentManager, "PictureDetailsBottomSheetFragment")
    }

    override fun onDeleteEvent(id: Int) {
        // Long presses and taps on delete do nothing unless the trash toggle has turned delete
        // mode on.
        if (deleteMode) {
            showDeleteEventDialog(id)
        }
    }

    private fun showDeleteEventDialog(id: Int) {
        // Inflated without a parent because it becomes the custom view of the Material dialog
        // built below.
        val deleteEventDialog = layoutInflater.inflate(R.layout.dialog_delete_event, null)
        val okButton = deleteEventDialog.findViewById<Button>(R.id.okButton)
        val cancelButton = deleteEventDialog.findViewById<Button>(R.id.cancelButton)
        val title = deleteEventDialog.findViewById<TextView>(R.id.deleteEventTitle)
        val message = deleteEventDialog.findViewById<TextView>(R.id.deleteEventMessage)
        title.text = getString(R.string.delete_event_title)
        message.text = getString(R.string.delete_event_message)

        val builder = MaterialDialog.Builder(this)

        // The dialog cannot be cancelled, so it closes only through the OK or Cancel button.
        builder.cancelable(false)
        builder.customView(deleteEventDialog, false)

        val dialog = builder.build()

        okButton.setOnClickListener {
            // The dialog closes first, then the loader shows while the view model handles the
            // deletion for this id.
            dialog.dismiss()
            resumeLoader.visibility = View.VISIBLE
            viewModel.handleTimelineClick(id)
        }
        cancelButton.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

    private fun showDialogFragment(dialog: DialogFragment) {
        // show() throws IllegalStateException if the fragment manager has already saved its state;
        // that case becomes an error toast instead of a crash.
        try {
            dialog.show(supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            val errorMessage = getString(R.string.error_occure)
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse of the slide used when the screen opened.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    /**
     * Each call closes at most one dialog: the event dialog if it is added, otherwise the arrival
     * dialog if that one is added.
     */
    private fun dismissDialogs() {
        if (currentDialog != null && currentDialog!!.isAdded) {
            currentDialog?.dismiss()
        } else if (arrivalDialog != null) {
            if (arrivalDialog!!.isAdded) {
                arrivalDialog?.dismiss()
            }
        }
    }

    private fun showSleepingWarning() {
        // This layout has only an OK button, wired to close the dialog, so sleep and wake-up
        // entries cannot be edited from here.
        val deleteEventDialog = layoutInflater.inflate(R.layout.dialog_update_sleeping_warning, null)
        val okButton = deleteEventDialog.findViewById<Button>(R.id.okButton)

        val builder = MaterialDialog.Builder(this)

        builder.cancelable(false)
        builder.customView(deleteEventDialog, false)

        val dialog = builder.build()

        okButton.setOnClickListener(WarningDismissListener(dialog))
        dialog.show()
    }

    private fun showMessageResource(@StringRes message: Int) {
        showSnackbar(getString(message))
    }

    private fun showSnackbar(message: String) {
        // Snackbars are anchored to the screen's coordinator layout and use the undismissable info
        // style.
        val snackbar = createSnackbar(findCachedView(ViewIdResources.resumeCoordinatorLayout) as CoordinatorLayout
            , message, 0, InfoDismissability.INFO_UNDISMISSABLE)
        snackbar.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow goes through onBackPressed, so it plays the same exit
            // animation.
            android.R.id.home ->
                onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal happens only here; pause and resume just clear and renew the subscriptions.
        viewModel.disposeSubscriptions()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        // This uses the activity's own key, and the !! below throws if the extra is absent.
        val childIdentifier = intent.getStringExtra(KEY_FOR_CHILD_IDENTIFIER)

        // The child identifier is set before the subscriptions are renewed.
        viewModel.setChildIdentifier(childIdentifier!!)
        viewModel.renewSubscriptions()

        // BooNounouApplication's selected child takes precedence over the cached session child.
        val currentChild = BooNounouApplication.getSelectedChild() ?: currentSessionCacheRepository.child?.let {

            // The let block returns the cached child itself, so the result is the application's
            // child or the cached child, else null.
            currentSessionCacheRepository.child
        }

        // The title stays unchanged when neither source has a child.
        currentChild?.let { resumeToolbarTitle.text = it.childFirstname!! }
    }

    /**
     * The first lookup of an id calls findViewById and stores the result. Later lookups return the
     * stored view, while a null result is searched again on each call.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        /**
         * Intent extra key read in onResume for the child identifier.
         */
        val KEY_FOR_CHILD_IDENTIFIER = "KEY_FOR_CHILD_IDENTIFIER"
    }
}
