/*
 * Runs the screen where a nanny records that a child has arrived or will not come, using two
 * presence dialog fragments. In onCreate, clicks on the arrival and missing rows open those
 * dialogs, and the bodies they return through postPresence and postPresenceOnce are passed to the
 * injected presenter. The result callbacks close the current dialog. They then show a failure
 * snackbar, or a success toast followed by leaving the screen. The fields dialog and
 * childIdentifier are shared by these methods, and childIdentifier is read from the intent before
 * any navigation uses it.
 */
package com.dalrelio.boonounou.ui.screen.presence

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.ui.screen.BaseActivity
import javax.inject.Inject
import unnamed.AbstractPresenceDialogFragment
import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.ArrivedDialogFragment
import unnamed.BooNounouPreferences
import unnamed.ClickListenerFactory
import unnamed.InfoDismissability
import unnamed.NannyActionCallback
import unnamed.NotComingDialog
import unnamed.NotificationFactory
import unnamed.BasePresencePresenter
import unnamed.PresenceDialogCallback
import unnamed.ViewIdResources

/**
 * Screen where the nanny records a child's arrival or absence.
 */
class PresenceActivity : BaseActivity(),
    NannyActionCallback, PresenceDialogCallback {

    /**
     * Holds the last dialog fragment that was created; each show call replaces it, so
     * dismissDialog and finishAfterSend only reach that latest one.
     */
    private var dialog: AbstractPresenceDialogFragment? = null

    @Inject
    internal lateinit var clickListenerFactory: ClickListenerFactory

    @Inject
    internal lateinit var booNounouPreferences: BooNounouPreferences

    @Inject
    internal lateinit var notificationFactory: NotificationFactory

    /**
     * Set from the KEY_CHILD_IDENTIFIER extra in onCreate and passed to every ActivityNavigator
     * call and to presenter.onPresenceError.
     */
    private var childIdentifier: String = ""

    @Inject
    internal lateinit var presenter: BasePresencePresenter

    /**
     * These lateinit shortcut rows are bound in onCreate, so reading them before then throws.
     */
    private lateinit var showProfil: LinearLayout
    private lateinit var showSearch: LinearLayout
    private lateinit var showMessage: LinearLayout

    /**
     * Closes the given dialog and does nothing else; onPresenceReset uses it for the warning's OK
     * button.
     */
    private class DismissOnClickListener(private val alertDialog: MaterialDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            alertDialog.dismiss()
        }
    }

    /**
     * Leaves through onBackPressed, so the closing slide animation is applied after the toast.
     */
    private fun showSentAndBack() {
        Toast.makeText(this, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        onBackPressed()
    }

    /**
     * dismissAllowingStateLoss still dismisses after the activity state has been saved; nothing
     * happens when no dialog was created.
     */
    private fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * The night flag from the launching intent (false when absent) is written into the new
     * fragment's arguments before it is shown; the !! calls throw if create returns null or the
     * arguments bundle is missing.
     */
    private fun showArrivalDialog() {
        val isNightSchedule = intent.getBooleanExtra(KEY_NIGHT, false)
        dialog = AbstractPresenceDialogFragment.create(ArrivedDialogFragment::class.java)!!.apply {
            arguments!!.putBoolean(ArrivedDialogFragment.getKeyIsNightSchedule(), isNightSchedule)
            arguments!!.putBoolean(
                ArrivedDialogFragment.getKeyIsNightSchedule(),
                isNightSchedule
            )
            this.show(supportFragmentManager, "$TAG Arrival dialog")
        }
    }

    /**
     * Same flow as the arrival dialog but with NotComingDialog and no extra arguments.
     */
    private fun showMissingDialog() {
        dialog = AbstractPresenceDialogFragment.create(NotComingDialog::class.java)
        dialog!!.show(supportFragmentManager, "$TAG Missing dialog")
    }

    /**
     * The warning is shown only while the preference is true. "Not show again" clears it, so later
     * resets skip the dialog. OK only closes it, so it appears again on the next reset.
     */
    override fun onPresenceReset() {
        if (booNounouPreferences.isNightArrivalHourEstimated) {

            val messageView =
                layoutInflater.inflate(R.layout.dialog_departure_time_warning_message, null)
            val buttonOk: Button = messageView.findViewById(R.id.okButton)
            val notShowAgin: Button = messageView.findViewById(R.id.not_show_agin)

            // Non-cancelable dialog around the warning view
            val builder: MaterialDialog.Builder = MaterialDialog.Builder(this)

            // With cancelable false, back presses and outside touches cannot close the dialog;
            // only its two buttons can.
            builder.cancelable(false)

            builder.customView(messageView, false)

            val dialog = builder.build()

            buttonOk.setOnClickListener(DismissOnClickListener(dialog))

            notShowAgin.setOnClickListener{
                booNounouPreferences.isNightArrivalHourEstimated = false
                dialog.dismiss()
            }
            // Show the dialog
            dialog.show()
        }
    }

    /**
     * Attaches a snackbar to the screen's coordinator layout, marked INFO_UNDISMISSABLE, with an
     * action listener from clickListenerFactory.
     */
    private fun showErrorSnackbar(messageRes: Int) {
        findViewById<CoordinatorLayout>(ViewIdResources.presenceActivityCoordinatorLayout)
            .let {
                notificationFactory.createActionSnackbar(
                    it, messageRes, -2, InfoDismissability.INFO_UNDISMISSABLE,
                    clickListenerFactory.createSnackbarListener()
                )
                    .show()
            }
    }

    /**
     * Passes the dialog's body and night flag straight to presenter.submitPresence.
     */
    override fun postPresence(postPresenceBody: PostPresenceBody, night: Boolean) {
        presenter.submitPresence(postPresenceBody, night)
    }

    override fun updatePresence(updatePresenceBody: UpdatePresenceBody, night: Boolean) {
    }

    /**
     * Single-post variant; the body goes to presenter.postMissing.
     */
    override fun postPresenceOnce(postPresenceBody: PostPresenceBody) {
        presenter.postMissing(postPresenceBody)
    }

    /**
     * onRefresh and onEdit both close the dialog and report a failed send.
     */
    override fun onRefresh() {
        dismissDialog()
        showErrorSnackbar(R.string.event_send_nok)
    }

    override fun onEdit() {
        dismissDialog()
        showErrorSnackbar(R.string.event_send_nok)
    }

    /**
     * Unlike onSave, which goes back, this path opens the child screen through finishAfterSend
     * after the success toast.
     */
    override fun onCancel() {
        Toast.makeText(this, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        finishAfterSend()
    }

    override fun onSave() {
        dismissDialog()
        showSentAndBack()
    }

    /**
     * Opens the child screen first, then dismisses the dialog only while it is still added to the
     * fragment manager, then finishes so this screen leaves the back stack.
     */
    fun finishAfterSend() {
        ActivityNavigator.instance.openChild(this, childIdentifier)
        dialog?.let {
            if (it.isAdded) {
                dialog?.dismissAllowingStateLoss()
            }
        }
        finish()
    }

    /**
     * Empties the toolbar's own title and writes the name into the separate title TextView
     * instead.
     */
    override fun onDelete(name: String) {
        findViewById<Toolbar>(ViewIdResources.presencActivityToolbar).setTitle("")
        findViewById<TextView>(ViewIdResources.presenceActivityToolbarTitle).text = name
    }

    /**
     * The slide pair is the reverse of the one used in onCreate, so the screen leaves the way it
     * came in.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    /**
     * dagger.android requires injection before super.onCreate, so the injected fields are set
     * before the rest of the setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__presence)
        setSupportActionBar(findViewById<Toolbar>(ViewIdResources.presencActivityToolbar))

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)

        findViewById<RelativeLayout>(ViewIdResources.arrivalLayout).setOnClickListener {
            showArrivalDialog()
        }

        findViewById<RelativeLayout>(ViewIdResources.missingLayout).setOnClickListener {
            showMissingDialog()
        }

        // An absent extra leaves an empty identifier rather than null.
        childIdentifier = intent.getStringExtra(KEY_CHILD_IDENTIFIER) ?: ""

        showMessage = findViewById(R.id.show_message)
        showProfil = findViewById(R.id.show_profil)
        showSearch = findViewById(R.id.show_search)

        showMessage.setOnClickListener {
            ActivityNavigator.instance.openAlert(this, childIdentifier)
        }

        showProfil.setOnClickListener {
            ActivityNavigator.instance.openProfil(this, childIdentifier)
        }

        showSearch.setOnClickListener {
            ActivityNavigator.instance.openSearch(this, childIdentifier)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }


    /**
     * The home arrow goes through onBackPressed to get the closing animation, and the return value
     * still comes from super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    /**
     * On every resume, childIdentifier is passed to presenter.onPresenceError and then showLoading
     * is called.
     */
    override fun onResume() {
        super.onResume()
        presenter.onPresenceError(childIdentifier)
        presenter.showLoading()
    }

    /**
     * Intent extra keys; KEY_CHILD_IDENTIFIER has the same value as in SpecialPresenceActivity.
     */
    companion object {
        val TAG = PresenceActivity::class.java.simpleName
        val KEY_CHILD_IDENTIFIER = "KEY_FOR_CHILD_IDENTIFIER"
        val KEY_NIGHT = "KEY_FOR_NIGHT"
    }
}
