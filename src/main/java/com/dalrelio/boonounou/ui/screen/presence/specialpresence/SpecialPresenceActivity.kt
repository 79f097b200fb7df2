/*
 * Runs the screen for recording a child's special arrival through a single arrival dialog whose
 * arguments always carry the special-arrival flag. In onCreate, a click on the arrival row opens
 * the dialog, and the bodies it returns through postPresence and postPresenceOnce go to the
 * injected SpecialPresencePresenter. Result callbacks close the current dialog. They then either
 * show a failure snackbar, or show a success toast and leave by going back or by opening the child
 * screen. The shared fields dialog and childIdentifier connect these steps, and childIdentifier
 * comes from the intent in onCreate.
 */
package com.dalrelio.boonounou.ui.screen.presence.specialpresence

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import unnamed.HolidaysListener
import unnamed.InfoDismissability
import unnamed.NotificationFactory
import unnamed.PresenceDialogCallback
import unnamed.SpecialPresencePresenter
import unnamed.ViewIdResources

/**
 * Screen where the nanny records a child's special arrival.
 */
class SpecialPresenceActivity : BaseActivity(),
    HolidaysListener, PresenceDialogCallback {

    /**
     * These fields are filled by AndroidInjection.inject at the start of onCreate and must not be
     * read before that.
     */
    @Inject
    internal lateinit var presenter: SpecialPresencePresenter
    @Inject
    internal lateinit var clickListenerFactory: ClickListenerFactory
    @Inject
    internal lateinit var notificationFactory: NotificationFactory
    @Inject
    internal lateinit var booNounouPreferences: BooNounouPreferences

    /**
     * Holds the last arrival dialog created; each click on the arrival row replaces it.
     */
    private var dialog: AbstractPresenceDialogFragment? = null
    /**
     * Comes from the KEY_CHILD_IDENTIFIER extra, or is empty when that extra is absent, and is
     * used by every navigation call and by presenter.onPresenceError.
     */
    var childIdentifier: String = ""

    private lateinit var showProfil: LinearLayout
    private lateinit var showSearch: LinearLayout
    private lateinit var showMessage: LinearLayout

    /**
     * Only dismisses the given dialog; it serves as the OK button handler of the warning in
     * onPresenceReset.
     */
    private class DismissOnClickListener(
        private val
        alertDialog: MaterialDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            alertDialog.dismiss()
        }
    }

    /**
     * Going back through onBackPressed applies the closing slide after the toast.
     */
    private fun showSentAndBack() {
        Toast.makeText(this, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        onBackPressed()
    }

    /**
     * Uses dismiss, not dismissAllowingStateLoss; when no dialog was created, nothing happens.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * The special-arrival argument is always true here, with no night flag; the !! calls throw if
     * create returns null or the fragment has no arguments bundle.
     */
    private fun showArrivalDialog() {
        dialog = AbstractPresenceDialogFragment.create(ArrivedDialogFragment::class.java)!!.apply {
            arguments!!.putBoolean(ArrivedDialogFragment.getKeyIsSpecialArrival(), true)
            this.show(supportFragmentManager, "$TAG Arrival dialog")
        }
    }

    /**
     * The warning appears only while the preference is true. "Not show again" sets it to false, so
     * later resets skip it, while OK just closes it.
     */
    override fun onPresenceReset() {
        if (booNounouPreferences.isNightArrivalHourEstimated) {

            val messageView =
                layoutInflater.inflate(R.layout.dialog_departure_time_warning_message, null)
            val buttonOk: Button = messageView.findViewById(R.id.okButton)
            val notShowAgin: Button = messageView.findViewById(R.id.not_show_agin)

            // Non-cancelable dialog around the warning view
            val builder: MaterialDialog.Builder = MaterialDialog.Builder(this)

            // Not cancelable, so only the two buttons in the custom view close it.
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
     * Shows an INFO_UNDISMISSABLE action snackbar on this screen's coordinator layout, with a
     * listener from clickListenerFactory.
     */
    private fun showErrorSnackbar(messageRes: Int) {
        findViewById<CoordinatorLayout>(ViewIdResources.specialPresenceCoordinatorLayout)
            .let {
                notificationFactory.createActionSnackbar(
                    it, messageRes, -2, InfoDismissability.INFO_UNDISMISSABLE,
                    clickListenerFactory.createSnackbarListener()
                )
                    .show()
            }
    }

    override fun updatePresence(updatePresenceBody: UpdatePresenceBody, night: Boolean) {
    }

    /**
     * Forwards the body and night flag unchanged to presenter.submitPresence.
     */
    override fun postPresence(postArrrivalBody: PostPresenceBody, night: Boolean) {
        presenter.submitPresence(postArrrivalBody, night)
    }

    /**
     * Forwards the single body to presenter.postMissing.
     */
    override fun postPresenceOnce(postArrrivalBody: PostPresenceBody) {
        presenter.postMissing(postArrrivalBody)
    }

    /**
     * onCancel and onEdit both close the dialog and report a failed send.
     */
    override fun onCancel() {
        dismissDialog()
        showErrorSnackbar(R.string.event_send_nok)
    }

    override fun onEdit() {
        dismissDialog()
        showErrorSnackbar(R.string.event_send_nok)
    }

    /**
     * Shows the success toast, then finishAfterSend opens the child screen instead of going back.
     */
    override fun onAdd() {
        Toast.makeText(this, R.string.event_send_ok, Toast.LENGTH_LONG).show()
        finishAfterSend()
    }

    /**
     * Closes the dialog, then shows the toast and goes back.
     */
    override fun onSave() {
        dismissDialog()
        showSentAndBack()
    }

    /**
     * Opens the child screen, dismisses the dialog only if it is still added, then finishes this
     * activity.
     */
    fun finishAfterSend() {
        ActivityNavigator.instance.openChild(this, childIdentifier)
        if (dialog?.isAdded == true) {
            dialog!!.dismiss()
        }
        finish()
    }

    /**
     * Here the name goes directly into the toolbar title.
     */
    override fun onMessage(name: String) {
        findViewById<Toolbar>(ViewIdResources.specialPresenceToolbar).setTitle(name)
    }

    /**
     * The reverse of the opening slide pair set in onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    /**
     * Injection runs before super.onCreate, as dagger.android requires for activities.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__special_presence)
        setSupportActionBar(findViewById<Toolbar>(ViewIdResources.specialPresenceToolbar))
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)

        findViewById<RelativeLayout>(ViewIdResources.specilaPresenceArrivalLayout).setOnClickListener {
            showArrivalDialog()
        }

        showMessage = findViewById(R.id.show_message)
        showProfil = findViewById(R.id.show_profil)
        showSearch = findViewById(R.id.show_search)

        childIdentifier = intent.getStringExtra(KEY_CHILD_IDENTIFIER) ?: ""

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
     * The home arrow is routed through onBackPressed for its animation; super still decides the
     * return value.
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
     * Each resume passes childIdentifier to presenter.onPresenceError, then calls showLoading.
     */
    override fun onResume() {
        super.onResume()
        presenter.onPresenceError(childIdentifier)
        presenter.showLoading()
    }

    /**
     * KEY_CHILD_IDENTIFIER matches the key string used by PresenceActivity.
     */
    companion object {
        val TAG = SpecialPresenceActivity::class.java.simpleName
        val KEY_CHILD_IDENTIFIER = "KEY_FOR_CHILD_IDENTIFIER"
    }
}
