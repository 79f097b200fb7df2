/*
 * Runs a two-step password reset screen, with the sendEnabled flag choosing the step. The first
 * send passes a valid email to presenter.requestPasswordReset, and onEmailSent then reveals the
 * password fields. Later sends take the change-password branch, which checks the email, the
 * temporary password and the new password pair before calling presenter.changePassword. The
 * presenter answers through the LoginView callbacks, which restore the send button, show a toast
 * or an undismissable snackbar, and close the screen once the password has changed. Each field's
 * text watcher clears that field's error as soon as the user types.
 */
package com.dalrelio.boonounou.ui.screen.forgottenpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity__forgotten_password.*

import unnamed.ChildFormValidator.AccountValidator
import unnamed.ClickListenerFactory
import unnamed.InfoDismissability
import unnamed.LoginView
import unnamed.LoginViewModel
import unnamed.NotificationFactory
import unnamed.RegistrationResult
import dagger.android.AndroidInjection

class ForgotPasswordActivity : BaseActivity(), LoginView{

    /**
     * Receives both requests from submit and answers through this activity's LoginView methods;
     * onResume, onPause and onDestroy also call its showLoading, showError and hideLoading.
     */
    @Inject lateinit var presenter: LoginViewModel
    @Inject lateinit var notificationFactory: NotificationFactory
    @Inject lateinit var clickListenerFactory: ClickListenerFactory
    /**
     * True selects the email-request step in submit; it becomes false once a reset request is sent
     * and true again only through enableSend.
     */
    private var sendEnabled = true


    /**
     * clear the error enter in the Text Input Layout
     */
    fun clearInputError(textInputLayout: TextInputLayout) {
        // Layouts that show no error are left alone; both the message and the enabled state are
        // reset, so the layout goes back to its no-error look.
        if(textInputLayout.isErrorEnabled){
            textInputLayout.error = null
            textInputLayout.isErrorEnabled = false
        }
    }

    /**
     * Action on the send button click.
     */
    fun submit(){
        hideKeyboard(forgottenPasswordEmail)
        if(sendEnabled){
            // Trimmed, so stray leading or trailing spaces don't make a valid address fail.
            val emailStart = forgottenPasswordEmail.text.toString().trim()
            if(AccountValidator.isValidEmail(emailStart)){
                // The flag flips before the request, so the next submit runs the change-password
                // branch unless enableSend resets it first.
                sendEnabled = false
                // The button stays hidden while the request runs, until onEmailSent or showError
                // shows it again.
                forgottenPasswordSend.visibility = View.INVISIBLE
                forgottenPasswordProgress.visibility = View.VISIBLE
                presenter.requestPasswordReset(emailStart)
            } else {
                //show error for an invalid email
                emailInputLayout.error = getString(R.string.email_error)
            }
        } else {
            // The email is read again here, so it may be edited after the reset mail was sent.
            val email = forgottenPasswordEmail.text.toString().trim()
            val tempPassword = oldPassword.text.toString().trim()
            val newPassword = password.text.toString().trim()
            val confirmPassword = confirmPassword.text.toString().trim()

            // The RegistrationResult gives isValid for the check below, and its specific values
            // choose which field shows the error.
            val passwordStringValidation = AccountValidator.validatePasswords(newPassword, confirmPassword)

            val isValidEmail = AccountValidator.isValidEmail(email)
            if (isValidEmail && passwordStringValidation.isValid && tempPassword.isNotEmpty()) {
                forgottenPasswordSend.visibility = View.INVISIBLE
                forgottenPasswordProgress.visibility = View.VISIBLE
                presenter.changePassword(email, tempPassword, newPassword)
            } else if (!isValidEmail) {
                emailInputLayout.error = getString(R.string.email_error)
            } else if (passwordStringValidation == RegistrationResult.PASSWORD_EMPTY) {
                passwordInputLayout.error = getString(R.string.enum_init_message__empty_password)
            } else if (passwordStringValidation == RegistrationResult.CONFIRM_PASSWORD_EMPTY) {
                confirmPasswordLayout.error = getString(R.string.enum_init_message__empty_password)
            } else if (passwordStringValidation == RegistrationResult.DIFFERENT_CONFIRM_PASSWORD) {
                passwordInputLayout.error = getString(R.string.register_activity__password_not_equal)
            } else {
                // Reached when the email and passwords pass but the temporary password is empty,
                // or when validatePasswords returns a result not matched above.
                tempPasswordInputLayout.error = getString(R.string.enum_init_message__empty_password)
            }
        }
    }


    /**
     * Override method
     */

    override fun onEmailSent() {
        notificationFactory.createToast(this, R.string.send_email_success, Toast.LENGTH_LONG).show()
        // Reveals the fields for the second step; sendEnabled is left unchanged.
        passwordContainer.visibility = View.VISIBLE
        forgottenPasswordSend.visibility = View.VISIBLE
        forgottenPasswordProgress.visibility = View.INVISIBLE

    }

    override fun onPasswordChanged() {
        notificationFactory.createToast(this, R.string.change_password_success, Toast.LENGTH_LONG).show()
        onBackPressed()
    }

    override fun enableSend() {
        sendEnabled = true
    }

    override fun showError(messageResId: Int) {
        // Restores the send button so the user can retry; the snackbar is indefinite and
        // undismissable, with a listener from clickListenerFactory.
        forgottenPasswordSend.visibility = View.VISIBLE
        forgottenPasswordProgress.visibility = View.INVISIBLE
        notificationFactory.createActionSnackbar(
                forgottenPasswordCoordinatorLayout,
                messageResId,
                Snackbar.LENGTH_INDEFINITE,
                InfoDismissability.INFO_UNDISMISSABLE,
                clickListenerFactory.createSnackbarListener()).show()
    }

    /**
     * Override activity method
     */

    override fun onBackPressed() {
        super.onBackPressed()
        // Pairs with the slide-up entry in onCreate: this screen slides down while the one below
        // holds.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate so that the injected fields are set before they
        // are used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity__forgotten_password)
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold )

        forgotPasswordToolbar.setTitle(R.string.forgoten_password)
        setSupportActionBar(forgotPasswordToolbar)

        // Keeps the keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)


        forgottenPasswordSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                submit()
            }
        })

        forgottenPasswordEmail.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearInputError(emailInputLayout)

            }
        })

        oldPassword.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearInputError(tempPasswordInputLayout)
            }
        })

        password.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearInputError(passwordInputLayout)

            }
        })

        confirmPassword.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearInputError(confirmPasswordLayout)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the toolbar's up button, closes the screen.
        onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        presenter.showError()
    }

    override fun onResume() {
        super.onResume()
        presenter.showLoading()
    }
}
