/*
 * Runs the login screen. The connect button validates both fields locally and, only when they are
 * valid, hands them to presenter.connect. The outcome comes back through the two IndexCallback
 * methods: onUpdate sets the token flag and replaces this screen with the main one, and
 * onIndexSelected shows a string resource in a snackbar. Before any user input, onCreate handles a
 * logout extra by clearing the stored user id and showing a dialog, then may redirect to the
 * wizard or the main screen. Pause, resume and destroy are forwarded to the presenter.
 */
package com.dalrelio.boonounou.ui.screen.connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.custom.LoaderButton
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity
import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity
import javax.inject.Inject
import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import unnamed.BooNounouPreferences
import unnamed.ChildFormValidator
import unnamed.ClickListenerFactory
import unnamed.ConnectPresenter
import unnamed.TrackingEvent
import unnamed.IndexCallback
import unnamed.InfoDismissability
import unnamed.NotificationFactory
import unnamed.TrackingManager
import unnamed.ViewIdResources

class ConnectActivity : BaseActivity(), IndexCallback {
    @Inject
    lateinit var presenter: ConnectPresenter
    @Inject
    lateinit var  clickListenerFactory: ClickListenerFactory
    @Inject
    lateinit var  notificationFactory: NotificationFactory
    @Inject
    lateinit var preferences: BooNounouPreferences
    @Inject
    lateinit var trackingManager: TrackingManager
    /**
     * These three are assigned in onCreate, so any callback that reaches them earlier throws.
     */
    lateinit var connectButton: LoaderButton
    lateinit var notRegisteredButton: TextView
    lateinit var passwordForgotButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__authentication)
        // Keeps the keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        notRegisteredButton = findViewById(R.id.not_registered_Button)
        passwordForgotButton = findViewById(R.id.password_forgotButton)
        connectButton = findViewById(R.id.action_connect)
        connectButton.setLabel(R.string.authentication_activity__conect)
        connectButton.setLoaderListener(object : LoaderButton.LoaderListener {
            override fun onClick() {
                // The loader stays visible on the valid path until onUpdate or onIndexSelected
                // hides it. On the invalid path it is hidden again right away.
                connectButton.showLoader()
                hideKeyboard()
                // Both fields are read twice, once here and once for connect, within the same
                // click, so both reads see the same text.
                val result = ChildFormValidator.AccountValidator.validate(
                        findViewById<EditText>(ViewIdResources.identifierField).text.toString(),
                        findViewById<EditText>(ViewIdResources.passwordField).text.toString())

                if (result.isValid) {
                    // Passes the raw field text, with no trimming.
                    presenter.connect(findViewById<EditText>(ViewIdResources.identifierField).text.toString(),
                        findViewById<EditText>(ViewIdResources.passwordField).text.toString())
                } else {
                    connectButton.hideLoader()
                    // The message comes from the validator's messageResId and is shown with
                    // LENGTH_LONG.
                    notificationFactory.createActionSnackbar(findViewById(ViewIdResources.connectCoordinatorLayout),
                        result.messageResId,
                            Snackbar.LENGTH_LONG,
                            InfoDismissability.INFO_UNDISMISSABLE,
                            clickListenerFactory.createSnackbarListener()).show()
                }
            }
        })

        // Assumes the activity was started with an intent.
        val extras = intent!!

        if (extras.hasExtra(LOGOUT_MESSAGE_EXTRA)) {
            // Clears the stored user id before the wizard or connected check below runs.
            preferences.setConnectedUserId("")
            // The default message is used when the extra is present but getIntExtra cannot read an
            // int from it.
            showDisconnectMessage(extras.getIntExtra(LOGOUT_MESSAGE_EXTRA, R.string.default_deconnexion_message))
        }

        // The wizard takes priority. This screen is not finished in that case, so returning from
        // the wizard comes back here.
        if (presenter.shouldShowWizard()) {
            ActivityNavigator.instance.openWizard(this)
        } else if (presenter.isUserConnected()) {
            ActivityNavigator.instance.openMain(this)
            // Removes the login screen from the back stack. The listener setup below still runs on
            // the finishing activity.
            finish()
        }

        notRegisteredButton.setOnClickListener { openCreateUser() }
        passwordForgotButton.setOnClickListener { openForgotPassword() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDestroyed()
    }

    fun openCreateUser() {
        trackingManager.logEvent(TrackingEvent.EVENT_NO_ACCOUNT_CLICK)
        startActivity(Intent(this, CreateUserActivity::class.java))
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the coordinator layout's window token with flags 0.
        inputMethodManager.hideSoftInputFromWindow(findViewById<CoordinatorLayout>(ViewIdResources.connectCoordinatorLayout).windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewPaused()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    fun showDisconnectMessage(messageId: Int) {
        // The title is a literal string, not a string resource.
        notificationFactory.createAlertDialog(this,
            "Déconnexion", getString(messageId),
            clickListenerFactory.createDialogListener())
                .show()
    }

    override fun onUpdate() {
        connectButton.hideLoader()
        notRegisteredButton.isEnabled = true
        passwordForgotButton.isEnabled = true
        // Set before opening the main screen.
        preferences.needToSendToken = true
        ActivityNavigator.instance.openMain(this)
        // Removes the login screen so that Back from the main screen does not return to it.
        finish()
    }

    override fun onIndexSelected(value: Int) {
        connectButton.hideLoader()
        notRegisteredButton.isEnabled = true
        passwordForgotButton.isEnabled = true
        // The value is treated as a string resource id.
        showSnackbar(value)
    }

    fun openForgotPassword() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    private fun showSnackbar(@StringRes textId: Int) {
        val snackbar = notificationFactory.createActionSnackbar(findViewById(ViewIdResources.connectCoordinatorLayout), textId,
                Snackbar.LENGTH_INDEFINITE,
                InfoDismissability.INFO_UNDISMISSABLE,
                clickListenerFactory.createSnackbarListener())

        snackbar.show()
    }

    companion object {
        /**
         * Callers put an int string resource id under this key. Its presence alone triggers the
         * logout handling in onCreate.
         */
        const val LOGOUT_MESSAGE_EXTRA = "DECONEXION_MESSAGE_KEY"
    }
}
