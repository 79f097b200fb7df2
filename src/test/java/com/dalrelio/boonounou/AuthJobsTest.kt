/*
 * Runs the sign-up, log-in, password-reset and log-out screens under Robolectric against the stub
 * server. Each test starts from launch() and moves between screens with follow(), which here
 * answers the activity that the given screen started. Input goes in through AppDriver's type and
 * tap. Each test then checks both what the screens show and what server.store holds for that
 * test's own e-mail address. The waitFor lambdas answer null until the awaited state exists, so a
 * boolean condition is turned into that form with takeIf { it }.
 */
package com.dalrelio.boonounou

import android.app.Activity
import android.view.View
import com.dalrelio.boonounou.AppDriver.createAccount
import com.dalrelio.boonounou.AppDriver.follow
import com.dalrelio.boonounou.AppDriver.launch
import com.dalrelio.boonounou.AppDriver.logIn
import com.dalrelio.boonounou.AppDriver.server
import com.dalrelio.boonounou.AppDriver.tap
import com.dalrelio.boonounou.AppDriver.texts
import com.dalrelio.boonounou.AppDriver.type
import com.dalrelio.boonounou.AppDriver.waitFor
import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity
import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity
import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity
import com.dalrelio.boonounou.ui.screen.home.MainActivity
import unnamed.BooNounouPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the launcher, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    companion object {
        /**
         * The body only reads server, so any work done on its first access happens once for the
         * class, before the first test, and not inside one.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * Runs after every test, so each test starts over from launch() or logIn().
     */
    @After fun endProcess() = AppDriver.endProcess()

    /**
     * Looks the account up in the stub server's store, and answers null when no account has that
     * address; the refusal test relies on that null.
     */
    private fun account(email: String) = server.store.accountByEmail(email)

    /** The "no account yet" link leads to the form, which creates the account and then opens the app. */
    @Test fun createAnAccount() {
        val form = signUp(launch(), "lea@example.org")
        assertTrue(form is CreateUserActivity)
        // The dialog is fetched before the password is checked, so the account is already stored
        // by the time the assertion reads it.
        val dialog = waitFor("the success dialog") { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        // The stored password must equal the "secret12" that signUp typed into both password
        // fields.
        assertEquals("secret12", account("lea@example.org")!!.password)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Only after the dialog's positive button is clicked does the form start the home screen.
        assertTrue(follow(form) is MainActivity)
    }

    /** Follows the log-in screen's "no account yet" link, fills the form and sends it; answers the form. */
    private fun signUp(connect: Activity, email: String): Activity {
        // follow(connect) below needs this click, because it answers the screen that the link
        // started.
        connect.findViewById<View>(R.id.not_registered_Button).performClick()
        val form = follow(connect)
        type(form, R.id.userLastame, "Durand")
        type(form, R.id.userFirstname, "Léa")
        type(form, R.id.createUserEmail, email)
        type(form, R.id.createUserPassword, "secret12")
        type(form, R.id.createUserPasswordConfirm, "secret12")
        // The form is returned without waiting, so each caller decides what outcome to wait for.
        tap(form.findViewById(R.id.createUserButton))
        return form
    }

    /** The forms refuse what they must not send: each rule shows its message and nothing reaches the server. */
    @Test fun formsRefuseIncompleteInput() {
        val connect = launch()
        type(connect, R.id.identifierField, "not-an-email")
        type(connect, R.id.passwordField, "secret12")
        tap(connect.findViewById(R.id.action_connect))
        // The log-in screen applies the same e-mail rule and the same message resource as the
        // sign-up form, before anything is sent.
        AppDriver.readMessage(connect, connect.getString(R.string.register_activity__email_invalid))

        connect.findViewById<View>(R.id.not_registered_Button).performClick()
        val form = follow(connect)
        // All five fields are retyped on every call, so only the field named in a case carries the
        // fault, whatever earlier cases left in the form.
        fun refused(name: String, email: String, password: String, confirm: String, message: Int) {
            type(form, R.id.userLastame, name)
            type(form, R.id.userFirstname, "Léa")
            type(form, R.id.createUserEmail, email)
            type(form, R.id.createUserPassword, password)
            type(form, R.id.createUserPasswordConfirm, confirm)
            tap(form.findViewById(R.id.createUserButton))
            AppDriver.readMessage(form, form.getString(message))
            assertTrue(account(email) == null)
        }
        // An empty last name breaks the name rule while every other field is valid.
        refused("", "ines@example.org", "secret12", "secret12", R.string.register_activity__name_empty)
        // "ines@example" has no dot after the @, so the form must reject it as an invalid address.
        refused("Durand", "ines@example", "secret12", "secret12", R.string.register_activity__email_invalid)
        // An empty confirmation is reported as an empty password, even though the password field
        // itself is filled.
        refused("Durand", "ines@example.org", "secret12", "", R.string.register_activity__password_empty)
        // "secret12" and "secret13" differ by one character, which is enough for the not-equal
        // message.
        refused("Durand", "ines@example.org", "secret12", "secret13", R.string.register_activity__password_not_equal)
    }

    /** Log in with an account and reach the home screen; a wrong password shows its message and stays. */
    @Test fun logInAndWrongPassword() {
        createAccount("paul@example.org")
        val connect = launch()
        type(connect, R.id.identifierField, "paul@example.org")
        type(connect, R.id.passwordField, "wrong-one")
        tap(connect.findViewById(R.id.action_connect))
        val message = connect.getString(R.string.enum_init_message__wrong_password)
        waitFor("the wrong-password message") { texts(connect).contains(message).takeIf { it } }
        // A wrong password leaves the log-in screen in place, so it must have started no other
        // activity.
        assertTrue(shadowOf(connect).nextStartedActivity == null)

        val main = logIn("paul@example.org")
        assertTrue(main is MainActivity)
        // A freshly created account has no children, so the current user's child list is empty
        // after log-in.
        assertTrue(BooNounouApplication.getCurrentUser()!!.childList.isEmpty())
    }

    /** A reset mail, then the temporary password changed for a new one, which logs in. */
    @Test fun forgottenPassword() {
        createAccount("anne@example.org", "old-secret")
        val connect = launch()
        connect.findViewById<View>(R.id.password_forgotButton).performClick()
        val screen = follow(connect)
        assertTrue(screen is ForgotPasswordActivity)
        type(screen, R.id.forgottenPasswordEmail, "anne@example.org")
        screen.findViewById<View>(R.id.forgottenPasswordSend).performClick()
        // Polls until the stub store has set a temporary password on the account, which means the
        // reset request arrived.
        val temp = waitFor("the reset mail") { account("anne@example.org")!!.tempPassword }
        waitFor("the password fields") { (screen.findViewById<View>(R.id.passwordContainer).visibility == View.VISIBLE).takeIf { it } }
        // The temporary password read from the store goes into the old-password field, the same
        // way a user would copy it from the mail.
        type(screen, R.id.oldPassword, temp)
        type(screen, R.id.password, "new-secret")
        type(screen, R.id.confirmPassword, "new-secret")
        // The same send button is clicked a second time, and now it submits the change instead of
        // the reset request.
        screen.findViewById<View>(R.id.forgottenPasswordSend).performClick()
        waitFor("the password change") { (account("anne@example.org")!!.password == "new-secret").takeIf { it } }
        waitFor("the screen to close") { screen.isFinishing.takeIf { it } }
    }

    /**
     * After log-in the device token is sent once; log-out returns to the log-in screen, where an account made
     * then registers the device too, and its drawer counts no child.
     */
    @Test fun deviceTokenThenLogOut() {
        createAccount("marc@example.org")
        // This child belongs to the first account only, which is why the new account's drawer must
        // still count zero at the end.
        AppDriver.createChild("marc@example.org", "Lou")
        val main = logIn("marc@example.org")
        val devices = waitFor("the device token") { account("marc@example.org")!!.devices.takeIf { it.isNotEmpty() } }
        // sent: the app no longer asks for it, so a later resume sends nothing
        waitFor("the token flag cleared") { BooNounouPreferences(main).needToSendToken.not().takeIf { it } }
        devices.clear()
        main.recreate()
        AppDriver.idle()
        // The list stays empty only if no token is added while the screen is recreated and
        // resumed.
        assertTrue(devices.isEmpty())
        val header = (main as MainActivity).findViewById<View>(R.id.deconnexionLayout)
        header.performClick()
        val next: Activity = follow(main)
        assertTrue(next is ConnectActivity)
        // Logging out finishes the home screen as well as opening the log-in screen.
        assertTrue(main.isFinishing)
        val form = signUp(next, "marc2@example.org")
        // The dialog must be showing, so an older dialog that is no longer on screen is not taken
        // for the new one.
        waitFor("the success dialog") { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val home = follow(form)
        // The ?. calls allow for the new account not being stored yet while waiting.
        waitFor("the new account's device token") { account("marc2@example.org")?.devices?.takeIf { it.isNotEmpty() } }
        // The drawer text is compared with the plural resource for 0. Marc's child Lou must not
        // show, so the count is read for the new account.
        assertEquals(home.resources.getQuantityString(R.plurals.monitoring_child_number, 0, 0),
            home.findViewById<View>(R.id.navigationView).findViewById<android.widget.TextView>(R.id.childMonitored).text.toString())
    }
}
