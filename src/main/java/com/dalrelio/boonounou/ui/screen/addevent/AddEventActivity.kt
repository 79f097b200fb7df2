/*
 * Screen for recording one child's events or presence for a single date taken from the launching
 * intent. onCreate reads the presence-mode flag, child identifier and date extras, passes them to
 * the presenter and shows either the presence layout or the event layout. Taps open dialog
 * fragments: arrival and absence dialogs are kept in pendingDialog and get this activity as
 * presenceDialogCallback, while event dialogs are kept in activeDialog and get it through
 * setEventPresenter. The presenter answers through the complete and on callbacks, which dismiss
 * the matching dialog, show a snackbar or toast, and sometimes close the screen. The add and
 * delete custom-activity dialogs share the addActivityDialog field.
 */
package com.dalrelio.boonounou.ui.screen.addevent

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.ui.custom.ChildInputEventView
import com.dalrelio.boonounou.ui.screen.BaseActivity
import java.util.Date
import unnamed.AbstractPresenceDialogFragment
import unnamed.ActivityDialog
import unnamed.ScheduleView
import unnamed.TimelineListener
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.ArrivedDialogFragment
import unnamed.AbstractEventDialogFragment
import unnamed.ClickListenerFactory
import unnamed.CareDialog
import unnamed.ChangeEventFragment
import unnamed.DepartureDialog
import unnamed.PresenceEventListener
import unnamed.InfoDismissability
import unnamed.MealEventFragment
import unnamed.NotComingDialog
import unnamed.NotificationFactory
import unnamed.PresenceDialogCallback
import unnamed.SleepEventFragment
import unnamed.UserActivity
import unnamed.ViewIdResources
import dagger.android.AndroidInjection
import unnamed.getDateAsString

class AddEventActivity : BaseActivity(), TimelineListener, PresenceDialogCallback, PresenceEventListener {

    // Looks up views by id once and keeps them for later calls
    fun getCachedView(id: Int): View? {
        // The map is created on first use. getOrPut treats a null mapping as absent, so an id
        // whose lookup returned null is searched again on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) {
            findViewById<View>(id)
        }
    }

    /**
     * Messages here are long snackbars that cannot be swiped away, anchored on the screen's
     * coordinator layout.
     */
    fun showSnackbarMessage(message: String) {
        notificationFactory
            .createSnackbar(
                getCachedView(ViewIdResources.addEventCoordinatorLayout) as CoordinatorLayout,
                message,
                Snackbar.LENGTH_LONG,
                InfoDismissability.INFO_UNDISMISSABLE
            )
            .show()
    }

    /**
     * These lateinit members are never assigned in this class; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScheduleView
    lateinit var notificationFactory: NotificationFactory
    lateinit var repository: ClickListenerFactory
    /**
     * Created lazily by getCachedView and kept for the activity's lifetime.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds whichever custom-activity dialog, add or delete, was built most recently, so later
     * callbacks act on that one.
     */
    var addActivityDialog: MaterialDialog? = null
    /**
     * Current event dialog, dismissed by dismissActiveDialog after a successful event send or
     * selection.
     */
    var activeDialog: AbstractEventDialogFragment? = null

    /**
     * Current arrival or absence dialog, dismissed after completeSuccess or
     * completePresenceSuccess.
     */
    var pendingDialog: AbstractPresenceDialogFragment? = null

    /**
     * True shows the presence layout and false the event layout; refreshLayoutVisibility applies
     * it.
     */
    var isPresenceMode : Boolean = false

    /**
     * dismissAllowingStateLoss lets the dismissal go through even when the result arrives after
     * the activity saved its state, where a plain dismiss would throw. A null dialog is ignored.
     */
    fun dismissActiveDialog() {
        activeDialog?.let {
            it.dismissAllowingStateLoss()
        }
    }

    fun dismissPendingDialog() {
        pendingDialog?.let {
            it.dismissAllowingStateLoss()
        }
    }

    override fun onParentSelected(time: Long, selectedParent: Parent) {
        presenter.setParent(time, selectedParent)
    }

    override fun onPresenceChanged(time: Long, selectedParent: Parent, presence: Presence, refresh: Boolean) {
    }

    override fun onCustomActivity(customActivity: CustomActivity) {
        showDeleteActivityDialog(customActivity)
    }

    override fun completeError() {
        showMessage(R.string.event_send_nok)
    }
    /**
     * This success path closes the screen: the pending presence dialog is dismissed first, then
     * onBackPressed finishes with the slide-down animation.
     */
    override fun completeSuccess() {
        Toast.makeText(this, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        dismissPendingDialog()
        onBackPressed()
    }

    override fun completeEventError() {
        showMessage(R.string.event_send_nok)
    }

    override fun onPostEvent(postEventBody: PostEventBody) {
        presenter.sendEvent(postEventBody)
    }

    override fun completePresenceError() {
        showMessage(R.string.event_send_nok)
    }

    override fun onPresenceReset() {
    }

    override fun postPresence(postPresenceBody: PostPresenceBody, refresh : Boolean) {
        presenter.sendPresence(postPresenceBody, refresh)
    }

    override fun postPresenceOnce(postPresenceBody: PostPresenceBody) {
        presenter.sendPresenceUpdate(postPresenceBody)
    }

    override fun updatePresence(updatePresenceBody: UpdatePresenceBody, refresh : Boolean) {
    }

    /**
     * Unlike completeSuccess, the screen stays open and leaves presence mode. Example: launched
     * with KEY_FOR_IS_FOR_PRESENCE true, the presence layout shows; after this call the event
     * layout replaces it.
     */
    override fun completePresenceSuccess() {
        dismissPendingDialog()
        showMessage(R.string.event_send_ok)
        isPresenceMode = false
        refreshLayoutVisibility()
    }

    /**
     * Keeps the screen open, whereas completeEventSuccess below also navigates back.
     */
    override fun selectionSuccess() {
        dismissActiveDialog()
        showMessage(R.string.event_send_ok)
    }

    override fun completeEventSuccess() {
        dismissActiveDialog()
        Toast.makeText(this, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        onBackPressed()
    }

    override fun onUpdateEvent(updateEventBody: UpdateEventBody) {
    }

    /**
     * A cancelled event dialog leads straight to the add-custom-activity dialog.
     */
    override fun onCancelled() {
        showAddActivityDialog()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so the exit uses the hold and slide-out-down pair, matching the slide-up
        // entry set in onCreate.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, because BaseActivity only injects in its two-argument
        // onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_event)
        (getCachedView(ViewIdResources.searchToolbarTitle) as TextView).text = getString(R.string.add_event)
        setSupportActionBar(getCachedView(ViewIdResources.searchToolbar) as Toolbar)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)
        isPresenceMode = intent.getBooleanExtra("KEY_FOR_IS_FOR_PRESENCE", false)
        // The child identifier extra is required: the !! throws if it is absent.
        presenter.showMessage(intent.getStringExtra("KEY_FOR_CHILD_IDENTIFIER")!!)
        val time = intent.getLongExtra("KEY_FOR_DATE", -1)
        // A missing date reads as -1 and fails this check. finish() does not end onCreate, so
        // layout visibility and click listeners are still set up before the activity closes.
        if (time > -1) {
            val date = Date(time)
            presenter.setDate(date)
            (getCachedView(ViewIdResources.add_event_date) as TextView).text =
                getString(R.string.add_event_date, date.getDateAsString())
        } else {
            Toast.makeText(this, R.string.error_occure, Toast.LENGTH_LONG).show()
            finish()
        }

        refreshLayoutVisibility()

        setupClickListeners()
    }

    /**
     * Arrival and missing rows open presence dialogs; each event tile opens its event dialog
     * through the listener fields below.
     */
    fun setupClickListeners() {
        (getCachedView(ViewIdResources.arrivalLayout) as RelativeLayout).setOnClickListener {
            showArrivalDialog()
        }

        (getCachedView(ViewIdResources.missingLayout) as RelativeLayout).setOnClickListener {
            showMissingDialog()
        }

        (getCachedView(ViewIdResources.eventChange) as ChildInputEventView).setOnClickListener(
            changeEventListener
        )
        (getCachedView(ViewIdResources.eventRepas) as ChildInputEventView).setOnClickListener(
            mealEventListener
        )
        (getCachedView(ViewIdResources.eventRepos) as ChildInputEventView).setOnClickListener(
            sleepEventListener
        )
        (getCachedView(ViewIdResources.eventSoins) as ChildInputEventView).setOnClickListener(
            careEventListener
        )
        (getCachedView(ViewIdResources.eventDepart) as ChildInputEventView).setOnClickListener(
            departureEventListener
        )
        (getCachedView(ViewIdResources.eventActivity) as ChildInputEventView).setOnClickListener(
            activityEventListener
        )
    }

    fun refreshLayoutVisibility() {
        if(isPresenceMode){
            findViewById<View>(R.id.layout_add_event_presence).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_add_event).visibility = View.GONE
        }else{
            findViewById<View>(R.id.layout_add_event_presence).visibility = View.GONE
            findViewById<View>(R.id.layout_add_event).visibility = View.VISIBLE
        }
    }

    /**
     * These listeners differ only in the dialog class given to showEventDialog; departure instead
     * uses DepartureDialog's own factory.
     */
    val changeEventListener = View.OnClickListener { _ ->
        showEventDialog(ChangeEventFragment::class.java)
    }

    val mealEventListener = View.OnClickListener { _ ->
        showEventDialog(MealEventFragment::class.java)
    }

    val sleepEventListener = View.OnClickListener { _ ->
        showEventDialog(SleepEventFragment::class.java)
    }

    val careEventListener = View.OnClickListener { _ ->
        showEventDialog(CareDialog::class.java)
    }

    val departureEventListener = View.OnClickListener { _ ->
        showDepartDialog()
    }

    val activityEventListener = View.OnClickListener { _ ->
        showEventDialog(ActivityDialog::class.java)
    }

    /**
     * Marks the arrival as an older event and passes the screen's date, read again from the same
     * KEY_FOR_DATE extra. Keeping it in pendingDialog lets the success callbacks dismiss it later.
     */
    fun showArrivalDialog() {
        val dialog = AbstractPresenceDialogFragment.create(ArrivedDialogFragment::class.java)
        dialog!!.requireArguments().putBoolean(ArrivedDialogFragment.getKeyIsOlderEvent(), true)
        dialog.requireArguments().putLong(ArrivedDialogFragment.getKeyOlderEventDate(), intent.getLongExtra("KEY_FOR_DATE", -1))
        dialog.presenceDialogCallback = this
        pendingDialog = dialog
        pendingDialog!!.show(supportFragmentManager, "Arrival dialog")
    }

    fun showMissingDialog() {
        val dialog = AbstractPresenceDialogFragment.create(NotComingDialog::class.java)
        pendingDialog = dialog
        // The absence dialog's arguments get ArrivedDialogFragment's special-arrival key, set to
        // false.
        pendingDialog!!.requireArguments().putBoolean(ArrivedDialogFragment.getKeyIsSpecialArrival(), false)
        pendingDialog!!.presenceDialogCallback = this
        pendingDialog!!.show(supportFragmentManager, "Missing dialog")
    }

    fun showDepartDialog() {
        activeDialog = DepartureDialog.newInstance()
        activeDialog!!.setEventPresenter(this)
        activeDialog!!.show(supportFragmentManager, "")
    }

    fun showEventDialog(what: Class<*>) {
        // createInstance may return null; in that case no dialog is shown and only an error toast
        // appears. An ActivityDialog is first given the presenter's current event list.
        activeDialog = AbstractEventDialogFragment.createInstance(what)
        if (activeDialog != null) {
            activeDialog!!.setEventPresenter(this)
            if(activeDialog is ActivityDialog){
                (activeDialog as ActivityDialog).userActivities = presenter.getEvents()
            }
            activeDialog!!.show(supportFragmentManager, "")
        }else{
            Toast.makeText(this, "Une erreur s'est produite, merci de réesayer", Toast.LENGTH_LONG).show()
        }
    }

    override fun onUpdateItemRange(userActivityList: ArrayList<UserActivity>) {

        // The dialog is refreshed from presenter.getEvents() rather than from the argument, and
        // only while it is attached and is an ActivityDialog.
        activeDialog?.let {
            if(it.isAdded && it is ActivityDialog){
                it.updateUserActivities(presenter.getEvents())
            }
        }
    }

    override fun onRefresh(userActivityList: ArrayList<UserActivity>) {

        // Reports success, closes the open add or delete dialog, then refreshes an attached
        // ActivityDialog the same way onUpdateItemRange does.
        Toast.makeText(this, R.string.add_activity_custom_success, Toast.LENGTH_LONG).show()
        addActivityDialog?.let {
            it.dismiss()
        }

        activeDialog?.let {
            if(it.isAdded && it is ActivityDialog){
                it.updateUserActivities(presenter.getEvents())
            }
        }
    }

    override fun completeActivityError() {
        // Restores the OK button and hides the progress bar that the dialog's OK handler swapped,
        // so the user can try again.
        addActivityDialog?.let {
            it.view.findViewById<Button>(R.id.okButton).visibility = View.VISIBLE
            it.view.findViewById<ProgressBar>(R.id.progress).visibility =View.INVISIBLE
        }
        Toast.makeText(this, R.string.add_activity_custom_failed, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home navigates back, yet the item still goes to super, whose result is returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onResume() {
        super.onResume()
        presenter.showLoading()
    }

    fun showMessage(messageId: Int) {
        showSnackbarMessage(getString(messageId))
    }

    fun showAddActivityDialog() {
        // Builds a non-cancelable dialog from a custom layout, so it closes only through Cancel,
        // onRefresh or another explicit dismiss.
        val dialog = layoutInflater.inflate(R.layout.dialog_add_activity, null)
        val okButton = dialog.findViewById<Button>(R.id.okButton)
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        val labelEdit = dialog.findViewById<EditText>(R.id.activity_label)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress)

        val builder = MaterialDialog.Builder(this)

        builder.cancelable(false)

        builder.customView(dialog, false)

        addActivityDialog = builder.build()

        okButton.setOnClickListener({
            // An empty label shows a snackbar instead of sending. A non-empty one hides OK behind
            // the progress bar until completeActivityError restores it or onRefresh dismisses the
            // dialog.
            if (labelEdit.text.toString().length > 0) {
                progressBar.visibility = View.VISIBLE
                okButton.visibility = View.INVISIBLE
                presenter.showError(labelEdit.text.toString())
            } else {
                showMessage(R.string.add_activity_field_empty)
            }
        })

        cancelButton.setOnClickListener {
            addActivityDialog!!.dismiss()
        }
        addActivityDialog!!.show()
    }

    fun showDeleteActivityDialog(event: CustomActivity){
        // Follows the add dialog's pattern and reuses addActivityDialog, so onRefresh and
        // completeActivityError apply to this dialog as well.
        val dialog = layoutInflater.inflate(R.layout.dialog_delete_activity, null)
        val okButton = dialog.findViewById<Button>(R.id.okButton)
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        val titleLabel = dialog.findViewById<TextView>(R.id.activity_title_label)
        titleLabel.text = event.label
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress)

        val builder = MaterialDialog.Builder(this)

        builder.cancelable(false)

        builder.customView(dialog, false)

        addActivityDialog = builder.build()

        okButton.setOnClickListener({
            // The title comes from event.label, so an empty label blocks the delete and shows a
            // snackbar; otherwise the presenter receives the activity's id.
            if (titleLabel.text.toString().length > 0) {
                progressBar.visibility = View.VISIBLE
                okButton.visibility = View.INVISIBLE
                presenter.onChildSelected(event.id)
            } else {
                Snackbar.make(
                    getCachedView(ViewIdResources.addEventCoordinatorLayout) as CoordinatorLayout,
                    R.string.add_activity_field_empty,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })

        cancelButton.setOnClickListener {
            addActivityDialog!!.dismiss()
        }
        addActivityDialog!!.show()
    }
}
