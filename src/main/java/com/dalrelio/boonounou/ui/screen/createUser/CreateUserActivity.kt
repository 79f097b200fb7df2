/*
 * Collects the registration form, validates it and hands valid data to the presenter while a
 * progress bar stands in for the submit button. Validation failures, and errors the presenter
 * reports back through onItemSelected, appear as indefinite snackbars, and onItemSelected puts the
 * button back so the user can retry. The legal notice is built from HTML, and each link in it is
 * turned into a span that opens the legal mentions screen with a mention type. The lifecycle
 * callbacks forward to the presenter: onResume calls showLoading, onPause calls showError and
 * onDestroy calls hideLoading. onCancel shows a dialog whose OK button opens the main screen and
 * finishes this activity.
 */
package com.dalrelio.boonounou.ui.screen.createUser

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.ui.screen.BaseActivity
import com.dalrelio.boonounou.ui.screen.legalmentions.LegaleMentionsActivity

import dagger.android.AndroidInjection
import unnamed.ActivityNavigator
import unnamed.ChildDetailView
import unnamed.ChildFormValidator
import unnamed.ClickListenerFactory
import unnamed.InfoDismissability
import unnamed.ItemSelectionListener
import unnamed.NotificationFactory
import unnamed.ViewIdResources

class CreateUserActivity : BaseActivity(), ItemSelectionListener {

    /**
     * This field is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException. onResume, onPause, onDestroy and createUser all read
     * it.
     */
    lateinit var presenter: ChildDetailView
    lateinit var notificationFactory: NotificationFactory
    lateinit var clickListenerFactory: ClickListenerFactory

    // Replaces a URL span with a clickable span opening the matching legal mention screen
    fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // The range and flags are read before the URL span is removed, so the clickable span takes
        // the same place and behaves the same way.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@CreateUserActivity, LegaleMentionsActivity::class.java)
                // Only "pdc" and "cgu" map to a mention type: "pdc" gives PP and "cgu" gives CGU.
                // Any other url returns here without starting an activity, so that link does
                // nothing when tapped.
                if ("pdc" == span.url) {
                    intent.putExtra(LegaleMentionsActivity.EXTRA_MENTION_TYPE_KEY, LegaleMentionsActivity.MENTION_TYPE.PP)
                } else if ("cgu" == span.url) {
                    intent.putExtra(LegaleMentionsActivity.EXTRA_MENTION_TYPE_KEY, LegaleMentionsActivity.MENTION_TYPE.CGU)
                } else {
                    return
                }
                startActivity(intent)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        // With the URLSpan gone, a tap can only reach the new span and never URLSpan's own
        // onClick, which would fire a view intent for the raw url.
        strBuilder.removeSpan(span)
    }

    fun createUser() {
        // The trim drops every leading and trailing character with a code of at most 0x20, so "
        // Anne\n" becomes "Anne". The password fields are trimmed the same way before they are
        // validated and sent.
        val lastName = findViewById<TextInputEditText>(ViewIdResources.userLastame).text.toString().trim { it <= ' ' }
        val firstName = findViewById<TextInputEditText>(ViewIdResources.userFirstname).text.toString().trim { it <= ' ' }
        val email = findViewById<TextInputEditText>(ViewIdResources.createUserEmail).text.toString().trim { it <= ' ' }
        val password = findViewById<TextInputEditText>(ViewIdResources.createUserPassword).text.toString().trim { it <= ' ' }
        val passwordConfirm = findViewById<TextInputEditText>(ViewIdResources.createUserPasswordConfirm).text.toString().trim { it <= ' ' }

        val validationResult = ChildFormValidator.AccountValidator
                .validate(lastName, firstName, password, passwordConfirm, email)

        // The keyboard is hidden whether or not validation passes.
        hideKeyboard(findViewById<TextInputEditText>(ViewIdResources.userLastame))

        if (validationResult.isValid) {
            // INVISIBLE keeps the button's layout space, so the progress bar takes its place
            // without moving the rest of the layout. The user cannot submit twice while the
            // presenter is working. passwordConfirm is only used for validation.
            findViewById<Button>(ViewIdResources.createUserButton).visibility = View.INVISIBLE
            findViewById<ProgressBar>(ViewIdResources.createUserProgress).visibility = View.VISIBLE
            presenter.showChildDetails(lastName, firstName, email, password)
        } else
            notificationFactory.createActionSnackbar(
                    findViewById<CoordinatorLayout>(ViewIdResources.createUserCoordinatorLayout),
                    validationResult.messageResId,
                    Snackbar.LENGTH_INDEFINITE,
                    InfoDismissability.INFO_UNDISMISSABLE,
                    clickListenerFactory.createSnackbarListener())
                    .show()
    }

    fun setLinkedHtmlText(text: TextView, html: String) {
        // fromHtml turns each anchor into a URLSpan whose url is the href value.
        val sequence = Html.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        // The spans are collected into an array first, so replaceUrlSpan can remove them from the
        // builder while the loop runs.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            replaceUrlSpan(strBuilder, span)
        }
        text.text = strBuilder
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would not be
        // passed to onClick.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This is the error path back from the presenter. It undoes the button and progress swap made
     * in createUser before showing the message.
     */
    override fun onItemSelected(errorMessageRes: Int) {
        findViewById<Button>(ViewIdResources.createUserButton).visibility = View.VISIBLE
        findViewById<ProgressBar>(ViewIdResources.createUserProgress).visibility = View.INVISIBLE

        notificationFactory.createActionSnackbar(
                findViewById<CoordinatorLayout>(ViewIdResources.createUserCoordinatorLayout),
                errorMessageRes,
                Snackbar.LENGTH_INDEFINITE,
                InfoDismissability.INFO_UNDISMISSABLE,
                clickListenerFactory.createSnackbarListener())
                .show()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // This mirrors the enter transition: the screen below holds still while this one slides
        // down.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger.android uses for activities, so
        // the fields are set before anything restored in super can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity__register)

        overridePendingTransition(R.anim.slide_up_in, R.anim.hold)

        val toolbar = findViewById<Toolbar>(ViewIdResources.createUserActivityToolbar)
        toolbar.setTitle(R.string.register_activity__title)
        setSupportActionBar(toolbar)

        // The soft keyboard stays hidden when the screen first opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        findViewById<Button>(ViewIdResources.createUserButton).setOnClickListener { createUser() }
        setLinkedHtmlText(findViewById<TextView>(R.id.mentionLegalText), resources.getString(R.string.mentions_legal_text))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.hideLoading()
    }

    /**
     * Every menu item, including the toolbar's up arrow, is treated as back and reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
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

    override fun onCancel() {
        // setCancelable(false) means only OK closes the dialog, so it always ends by opening the
        // main screen and finishing this activity.
        AlertDialog
                .Builder(this)
                .setTitle(getString(R.string.bravo))
                .setMessage(getString(R.string.creation_user_succcess))
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        ActivityNavigator.instance.openMain(this@CreateUserActivity)
                        finish()
                    }

                })
                .setCancelable(false)
                .show()
    }
}
