/*
 * Robolectric tests that drive the account screen, and the screens it opens, through AppDriver,
 * then check the stub server's store for what the app sent. Each test makes its own account under
 * a distinct email, logs in through the launcher and opens the account view from the home screen's
 * drawer. From there it taps, types and follows started activities as a user would. Reading the
 * server once per class before the Application exists points the app's base URL at it, and
 * AppDriver.endProcess runs after each test. Checks poll with waitFor because the app's server
 * calls run on Rx threads.
 */
package com.dalrelio.boonounou

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrelio.boonounou.AppDriver.call
import com.dalrelio.boonounou.AppDriver.createChild
import com.dalrelio.boonounou.AppDriver.follow
import com.dalrelio.boonounou.AppDriver.givePlan
import com.dalrelio.boonounou.AppDriver.texts
import com.dalrelio.boonounou.AppDriver.type
import com.dalrelio.boonounou.data.model.DalrelioSubscription
import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityNanny
import com.dalrelio.boonounou.ui.screen.archive.ArchiveBillActivity
import com.dalrelio.boonounou.ui.screen.archive.PDFArchiveActivity
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.MamDialogFragment
import unnamed.MamFusionFragment
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrelio.boonounou.AppDriver.createAccount
import com.dalrelio.boonounou.AppDriver.idle
import com.dalrelio.boonounou.AppDriver.logIn
import com.dalrelio.boonounou.AppDriver.server
import com.dalrelio.boonounou.AppDriver.tap
import com.dalrelio.boonounou.AppDriver.waitFor
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AccountManagementFragment
import unnamed.ChildMessageFragment
import java.time.Duration

/** The account screen and the screens it opens, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        /**
         * Reading server starts the stub server and sets the base-URL system property before the
         * first test's Application is created; that side effect is the whole purpose of this body.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * Runs after every test so that an Rx call still running can't finish in the next test, and so
     * that library singletons start fresh with the next Application.
     */
    @After fun endProcess() = AppDriver.endProcess()

    /**
     * Reads the account straight from the server's store; the !! fails the test at once if that
     * email was never registered.
     */
    private fun account(email: String) = server.store.accountByEmail(email)!!

    /** Picks a drawer item of the home screen and answers the fragment it shows (after the drawer's delay). */
    private inline fun <reified F : Fragment> drawer(main: Activity, item: Int): F {
        // Fires the menu item as a selection would, without any touch on the drawer itself.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        // Moves the main looper's clock on by 300 ms, so a task posted with a delay after the pick
        // runs; idle() alone runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The safe cast answers null while the container holds another fragment type, so waitFor
        // keeps polling until the requested fragment has replaced it.
        return waitFor("the drawer's fragment") {
            (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.app_container) as? F
        }
    }

    /** The account screen changes the name and the password on the server. */
    @Test fun myAccount() {
        // The account gets AppDriver's default password secret12, which the password change below
        // types as the old one.
        createAccount("my-account@example.org")
        val main = logIn("my-account@example.org")
        // requireView throws if the fragment has no view; this one view is reused for every later
        // tap on the account screen.
        val screen = drawer<AccountManagementFragment>(main, R.id.account__fragment).requireView()
        tap(screen.findViewById(R.id.accountInformationLayout))
        type(main, R.id.editionName, "Dupont")
        tap(screen.findViewById(R.id.account_information__edition_validate))
        // The update reaches the server from an Rx thread, so the store is polled; takeIf turns
        // false into null, which makes waitFor keep waiting.
        waitFor("the new name") { (account("my-account@example.org").user.name == "Dupont").takeIf { it } }

        tap(screen.findViewById(R.id.account__password_layout))
        // Must match the password given at creation; a wrong old password is tested in
        // accountFormErrors.
        type(main, R.id.oldPassword, "secret12")
        type(main, R.id.editionPassword, "nouveau99")
        type(main, R.id.editionConfirmPassword, "nouveau99")
        tap(screen.findViewById(R.id.account_password__edition_validate))
        waitFor("the new password") { (account("my-account@example.org").password == "nouveau99").takeIf { it } }
    }

    /** The newsletter switch records the consent on the server. */
    @Test fun newsletterConsent() {
        createAccount("newsletter-consent@example.org")
        val main = logIn("newsletter-consent@example.org")
        // This drawer item shows a ChildMessageFragment that holds the marketing switch.
        val screen = drawer<ChildMessageFragment>(main, R.id.cgu_cgv__fragment).requireView()
        val switch = screen.findViewById<Switch>(R.id.marketing_email)
        // A new account starts with consent given, so one tap withdraws it and the stored
        // newsletter value becomes 0.
        assertTrue(switch.isChecked)
        tap(switch)
        waitFor("the withdrawn consent") { (account("newsletter-consent@example.org").user.newsletter == 0).takeIf { it } }
        // Compared with the app's own string resource, so the check follows whatever text the
        // resource holds.
        assertEquals(main.getString(R.string.emaiul_marketing_nok), waitFor("the toast") { ShadowToast.getTextOfLatestToast() })
    }

    /** Logs in and opens the account screen from the drawer; answers the home screen and the account view. */
    private fun accountScreen(email: String): Pair<Activity, View> {
        val main = logIn(email)
        return main to drawer<AccountManagementFragment>(main, R.id.account__fragment).requireView()
    }

    /** The account's holidays row, the add sheet with its default week, saved and listed. */
    @Test fun myHolidays() {
        createAccount("my-holidays@example.org")
        val (main, screen) = accountScreen("my-holidays@example.org")
        tap(screen.findViewById(R.id.holidays_layout))
        // The holidays row starts a new activity, and follow builds it from the intent the home
        // screen handed to Android.
        val holidays = follow(main) as FragmentActivity
        tap(holidays.findViewById(R.id.add_nanny_holidays))
        // The add button shows a bottom sheet under this tag; tap idles the looper, so the
        // fragment is already added, and !! fails the test if it isn't.
        val sheet = holidays.supportFragmentManager.findFragmentByTag("AddNannyHolidaysBottomSheetFragment")!!.requireView()
        // Only the comment is filled in; the dates keep the sheet's defaults.
        sheet.findViewById<EditText>(R.id.nanny_holiday_comment).setText("Vacances d'été")
        tap(sheet.findViewById(R.id.action_validate_holidays))
        val saved = waitFor("the holiday") { server.store.holidays.firstOrNull { it.userId == account("my-holidays@example.org").id } }
        assertEquals("Vacances d'été", saved.comment)
        // toDays truncates, so this passes for any span of at least seven whole days and under
        // eight. For example, 604,800,000 ms gives 7.
        assertEquals(7L, TimeUnit.MILLISECONDS.toDays(saved.end!!.time - saved.begin!!.time))
        // Only texts of visible views count, so the row must actually be shown in the list, not
        // just be held by the adapter.
        waitFor("the listed holiday") { texts(holidays).firstOrNull { it == "Vacances d'été" } }
    }

    /** A holiday not sent for want of network leaves the sheet ready, and the next try is saved. */
    @Test fun unsentHolidayIsSavedOnRetry() {
        // createAccount answers the account's id, which is used below to find the holiday without
        // another lookup.
        val id = createAccount("unsent-holiday-is-saved-on-retry@example.org")
        val (main, screen) = accountScreen("unsent-holiday-is-saved-on-retry@example.org")
        tap(screen.findViewById(R.id.holidays_layout))
        val holidays = follow(main) as FragmentActivity
        tap(holidays.findViewById(R.id.add_nanny_holidays))
        val sheet = holidays.supportFragmentManager.findFragmentByTag("AddNannyHolidaysBottomSheetFragment")!!.requireView()
        // offline stops the stub server and restarts it on the same port after the block, so the
        // app's base URL still works for the retry.
        AppDriver.offline {
            tap(sheet.findViewById(R.id.action_validate_holidays))
            // The failure shows the generic error string; the toast is polled because the failure
            // is reported from an Rx thread.
            assertEquals(main.getString(R.string.error_occure), waitFor("the toast") { ShadowToast.getTextOfLatestToast() })
        }
        // The same sheet view is tapped again without reopening it.
        tap(sheet.findViewById(R.id.action_validate_holidays))
        waitFor("the holiday") { server.store.holidays.firstOrNull { it.userId == id } }
    }

    /** Swipes [row] to the left across its width, as a finger would. */
    private fun swipeLeft(activity: Activity, row: View) {
        // Window coordinates are used because the events go to the decor view, which routes them
        // by position down to the row.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // All events share one down time t; each later event is 16 ms after the one before, about
        // one frame.
        val t = SystemClock.uptimeMillis()
        for (i in 0..10) {
            // Eleven events in all: a DOWN at step 0, nine MOVEs and an UP at step 10.
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // x starts at 95% of the row's width and drops 9% per step, ending at 5% at step 10. A
            // row 1000 px wide is swept from 950 to 50, at half its height.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, at[0] + row.width * (0.95f - i * 0.09f), at[1] + row.height / 2f, 0))
        }
        // Runs what the gesture posted, such as the list's swipe handling.
        idle()
    }

    /** A holiday removed then put back with the snackbar's undo stays when another one is removed. */
    @Test fun undoneHolidayRemovalIsKept() {
        val id = createAccount("undone-holiday-removal-is-kept@example.org")
        // Two one-week holidays, in July and August 2030, are posted straight to the server; their
        // comments Congés 07 and Congés 08 are how the rows are found.
        for (m in listOf("07", "08")) call("POST", "postNannyHoliday", """{"userId":"$id","begin":"2030-$m-01T00:00:00+0200","end":"2030-$m-08T00:00:00+0200","comment":"Congés $m"}""")
        val (main, screen) = accountScreen("undone-holiday-removal-is-kept@example.org")
        tap(screen.findViewById(R.id.holidays_layout))
        val holidays = follow(main)
        val list = holidays.findViewById<RecyclerView>(R.id.nanny_holiday_list)
        // Searches only the RecyclerView's attached children, so just rows already laid out are
        // found; waitFor retries until the row shows.
        fun row(comment: String) = waitFor("the row $comment") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { comment in texts(it) } }
        swipeLeft(holidays, row("Congés 08"))
        // readMessage waits for the snackbar, taps its action and waits for it to close, so the
        // next removal can show its own snackbar.
        AppDriver.readMessage(holidays, "Vous pouvez toujours annuler cette action")
        swipeLeft(holidays, row("Congés 07"))
        // July must be gone from the server while August is still there after the second removal.
        waitFor("the removed holiday") { server.store.holidays.none { it.comment == "Congés 07" }.takeIf { it } }
        assertTrue(server.store.holidays.any { it.comment == "Congés 08" })
    }

    /** A note about a child written in the notebook is kept on the server for that child. */
    @Test fun confidentialNotebook() {
        createAccount("confidential-notebook@example.org")
        // The notebook needs a valid plan (see notebookNeedsValidPlan), so a paid plan is written
        // straight into the store.
        givePlan("confidential-notebook@example.org")
        // The id the server gave the child is what the saved note must carry.
        val childId = createChild("confidential-notebook@example.org", "Zoé")
        val (main, screen) = accountScreen("confidential-notebook@example.org")
        tap(screen.findViewById(R.id.personnal_book_layout))
        val book = follow(main)
        tap(book.findViewById(R.id.add_personnal_note))
        val form = follow(book)
        // animate=false; the childId assertion below checks that position 1 stands for the child
        // made above.
        form.findViewById<Spinner>(R.id.child_spinner).setSelection(1, false)
        // A Spinner reports a new selection only after a layout pass, so the form is measured and
        // laid out in a 1000 × 2000 frame, and idle() then delivers the selection.
        form.window.decorView.let { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        idle()
        type(form, R.id.note, "Fièvre légère à la sieste")
        tap(form.findViewById(R.id.action_validate_personnal_note))
        val note = waitFor("the note") { server.store.notes.firstOrNull { it.childminderId == account("confidential-notebook@example.org").id } }
        assertEquals("Fièvre légère à la sieste", note.comment)
        assertEquals(childId, note.childId)
    }

    /** [name], a child of [email] with this month's bill, archived, listed in the account's archive and opened on its own page. */
    private fun archivedChildPage(email: String, name: String): Activity {
        createAccount(email)
        val childId = createChild(email, name)
        // Calendar.MONTH is zero-based, hence the +1 below: in March get(MONTH) is 2, and the bill
        // is posted for month 3.
        val now = java.util.Calendar.getInstance()
        // A bill of 450.0 for the current month, which the bill screens are later expected to
        // show.
        call("POST", "postChildBill", """{"childId":"$childId","year":${now.get(java.util.Calendar.YEAR)},"month":${now.get(java.util.Calendar.MONTH) + 1},"monthTotalRate":450.0}""")
        // The child is archived only after its bill exists.
        call("DELETE", "archiveChild/$childId")
        val (main, screen) = accountScreen(email)
        tap(screen.findViewById(R.id.archive_layout))
        val archive = follow(main)
        val list = archive.findViewById<RecyclerView>(R.id.archive_child_list)
        // The list is measured and laid out by hand on each poll; without a layout,
        // findViewHolderForAdapterPosition answers null.
        val row = waitFor("the archived child") { list.measure(0, 0); list.layout(0, 0, 1000, 1000); list.findViewHolderForAdapterPosition(0) }
        // The row shows the first name followed by Petit, the last name that createChild always
        // sends.
        assertEquals("$name Petit", row.itemView.findViewById<TextView>(R.id.child_archive_name).text.toString())
        tap(row.itemView)
        val child = follow(archive)
        waitFor("the child's page") { texts(child).firstOrNull { it.contains(name) } }
        return child
    }

    /** An archived child is listed in the archive and opens on its own page; this month's bill shows and its PDF downloads. */
    @Test fun archivedChildren() {
        val child = archivedChildPage("archived-children@example.org", "Hugo")
        tap(child.findViewById(R.id.action_billing))
        val bill = follow(child)
        // Opens the month picker; its positive button is pressed with the preset month left as it
        // is, and the 450 total below shows that month's bill was loaded.
        tap(bill.findViewById(R.id.select_month_center))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polled until the total starts with 450; the rest of the text format is not checked.
        waitFor("the bill's total") { bill.findViewById<TextView>(R.id.month_total).text.toString().takeIf { it.startsWith("450") } }
        tap(bill.findViewById(R.id.download_billing))
        // Only the class of the started intent is checked; the PDF activity itself is never built.
        assertEquals(PDFArchiveActivity::class.java.name, waitFor("the PDF screen") { shadowOf(bill).nextStartedActivity }.component!!.className)
    }

    /** The archive's bill screen turned while the month's bill loads shows that bill when it comes. */
    @Test fun archivedBillTurnedWhileLoading() {
        val child = archivedChildPage("archived-bill-turned-while-loading@example.org", "Lina")
        tap(child.findViewById(R.id.action_billing))
        // Built with its own ActivityController rather than through follow, because recreate below
        // needs the controller.
        val bill = Robolectric.buildActivity(ArchiveBillActivity::class.java, waitFor("the bill screen") { shadowOf(child).nextStartedActivity }).setup()
        tap(bill.get().findViewById(R.id.select_month_center))
        synchronized(server.store) {   // the server answers once the screen has turned
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the click's work on the main looper so the request is made before the activity
            // is recreated inside the lock.
            idle()
            // recreate takes the activity through destroy and a new create, as a configuration
            // change would.
            bill.recreate()
        }
        // Waits until the month label ends with a space and this year, which shows the recreated
        // screen received the loaded bill's month.
        waitFor("the bill's month") { bill.get().findViewById<TextView>(R.id.selected_month).text.toString().takeIf { it.endsWith(" ${java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)}") } }
        assertTrue(bill.get().findViewById<TextView>(R.id.month_total).text.startsWith("450"))
    }

    /**
     * With an expired plan the account screen offers a new one; under Robolectric Play billing lists no
     * product, so the purchase can't start: the screen says so and the server records nothing.
     */
    @Test fun subscribeToPaidPlan() {
        createAccount("subscribe-to-paid-plan@example.org")
        // The expired plan is written straight into the store before login, so the account screen
        // reads it when it opens.
        account("subscribe-to-paid-plan@example.org").user.subscription = DalrelioSubscription("SUBSCRIPTION_EXPIRED", "ANDROID", Date())
        val (main, screen) = accountScreen("subscribe-to-paid-plan@example.org")
        assertEquals(main.getString(R.string.subs_expired), screen.findViewById<TextView>(R.id.subscription_status).text.toString())
        tap(screen.findViewById(R.id.subscriptionLayout))
        val offer = follow(main)
        assertTrue(offer is SubscriptionActivityNanny)
        tap(offer.findViewById(R.id.take_sb))
        // This is AppCompat's AlertDialog, not the platform's, so the message is read from
        // android.R.id.message in its view.
        val dialog = waitFor("the no-product dialog") { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        assertEquals(offer.getString(R.string.subs_package_list_empty_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Neither a subscription record nor a status change: the failed purchase leaves the server
        // untouched.
        assertTrue(server.store.subscriptions.none { it.childminderId == account("subscribe-to-paid-plan@example.org").id })
        assertEquals("SUBSCRIPTION_EXPIRED", account("subscribe-to-paid-plan@example.org").user.subscription!!.subscriptionKreoStatus)
    }

    /** Opens the MAM screen from the account screen. */
    private fun mamScreen(email: String): FragmentActivity {
        val (main, screen) = accountScreen(email)
        tap(screen.findViewById(R.id.multi_user))
        return follow(main) as FragmentActivity
    }

    /** The MAM switch turns the mode on at the server, then an assistant is added from the first tab. */
    @Test fun mamModeAndAssistants() {
        createAccount("mam-mode-and-assistants@example.org")
        val mam = mamScreen("mam-mode-and-assistants@example.org")
        tap(mam.findViewById<SwitchCompat>(R.id.mam_switch))
        waitFor("the MAM mode") { (account("mam-mode-and-assistants@example.org").user.isMam == 1).takeIf { it } }
        // The first tab's fragment is found by its type among the activity's fragments, because
        // ViewPager2 picks the tags itself.
        val list = waitFor("the assistants tab") { mam.supportFragmentManager.fragments.firstOrNull { it is MamDialogFragment }?.view }
        tap(list.findViewById(R.id.action_add_mam_ass))
        val sheet = mam.supportFragmentManager.findFragmentByTag("AddMamAssBottomSheetFragment")!!.requireView()
        sheet.findViewById<EditText>(R.id.ass_mat_name).setText("Bernard")
        sheet.findViewById<EditText>(R.id.ass_mat_firstname).setText("Julie")
        sheet.findViewById<EditText>(R.id.ass_mat_email).setText("julie@example.org")
        tap(sheet.findViewById(R.id.action_create_mam_ass))
        // assistantsOf reads the store's assistants for the MAM's id.
        val added = waitFor("the assistant") { server.store.assistantsOf(account("mam-mode-and-assistants@example.org").id).firstOrNull() }
        assertEquals("Julie", added.firstname)
        waitFor("the listed assistant") { texts(mam).firstOrNull { it.contains("Julie") } }
    }

    /** A MAM takes in all the children of another childminder, confirmed with her password. */
    @Test fun moveChildrenIntoMam() {
        val mamId = createAccount("move-children-into-mam@example.org")
        // MAM mode is set straight in the store, so the switch step is skipped.
        account("move-children-into-mam@example.org").user.isMam = 1
        // The other childminder gets a password of its own, which the fusion form must match.
        createAccount("move-children-into-mam-other@example.org", "autre-secret")
        val childId = createChild("move-children-into-mam-other@example.org", "Léo")
        val mam = mamScreen("move-children-into-mam@example.org")
        // Index 1 is the fusion tab, reached without a smooth scroll.
        mam.findViewById<ViewPager2>(R.id.mam_section_viewpager).setCurrentItem(1, false)
        val fusion = waitFor("the fusion tab") { mam.supportFragmentManager.fragments.firstOrNull { it is MamFusionFragment }?.view }
        fusion.findViewById<EditText>(R.id.mam_identifier).setText("move-children-into-mam-other@example.org")
        fusion.findViewById<EditText>(R.id.all_child_password).setText("autre-secret")
        tap(fusion.findViewById(R.id.action_validate_migration))
        val confirm = waitFor("the confirmation") { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // owner maps a child's id to its childminder's id; the move is done when it points at the
        // MAM.
        waitFor("the moved child") { (server.store.owner[childId] == mamId).takeIf { it } }
    }

    /** Rules: an empty name is refused with the empty-field message; a wrong old password is refused by the server. */
    @Test fun accountFormErrors() {
        createAccount("account-form-errors@example.org")
        val (main, screen) = accountScreen("account-form-errors@example.org")
        tap(screen.findViewById(R.id.accountInformationLayout))
        type(main, R.id.editionName, "")
        tap(screen.findViewById(R.id.account_information__edition_validate))
        // Read with no wait: the empty name is refused in the app, and the toast is there right
        // after the tap.
        assertEquals(main.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast())
        // Martin is the name createAccount always sends, so it is unchanged.
        assertEquals("Martin", account("account-form-errors@example.org").user.name)

        tap(screen.findViewById(R.id.account__password_layout))
        type(main, R.id.oldPassword, "pas-le-bon")
        type(main, R.id.editionPassword, "nouveau99")
        type(main, R.id.editionConfirmPassword, "nouveau99")
        tap(screen.findViewById(R.id.account_password__edition_validate))
        // The refusal arrives from the server call, so the toast is polled until it carries this
        // text.
        val refused = main.getString(R.string.change_errror)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == refused } }
        // The stored password is still createAccount's default.
        assertEquals("secret12", account("account-form-errors@example.org").password)
    }

    /** The assistants' sheet: a second assistant can be added after the first (the sheet opens again and stays open). */
    @Test fun secondAssistant() {
        createAccount("second-assistant@example.org")
        account("second-assistant@example.org").user.isMam = 1
        val mam = mamScreen("second-assistant@example.org")
        val list = waitFor("the assistants tab") { mam.supportFragmentManager.fragments.firstOrNull { it is MamDialogFragment }?.view }
        // n is 0 and then 1, which gives each assistant its own email.
        for ((n, first) in listOf("Julie", "Inès").withIndex()) {
            tap(list.findViewById(R.id.action_add_mam_ass))
            // Looked up anew on each pass, because each tap adds a new sheet fragment.
            val sheet = mam.supportFragmentManager.findFragmentByTag("AddMamAssBottomSheetFragment")!!.requireView()
            sheet.findViewById<EditText>(R.id.ass_mat_name).setText("Bernard")
            sheet.findViewById<EditText>(R.id.ass_mat_firstname).setText(first)
            sheet.findViewById<EditText>(R.id.ass_mat_email).setText("assistante$n@example.org")
            tap(sheet.findViewById(R.id.action_create_mam_ass))
            waitFor("assistant $first") { server.store.assistantsOf(account("second-assistant@example.org").id).firstOrNull { it.firstname == first } }
            // The loop goes on only once the sheet is gone, so the next lookup by tag finds the
            // new sheet and not the old one.
            waitFor("the sheet closed") { (mam.supportFragmentManager.findFragmentByTag("AddMamAssBottomSheetFragment") == null).takeIf { it } }
        }
    }

    /** Rule: one child moved with a wrong password of its keeper is refused and stays where it was. */
    @Test fun moveOneChildWrongPassword() {
        createAccount("move-one-child-wrong-password@example.org")
        account("move-one-child-wrong-password@example.org").user.isMam = 1
        // The keeper's id, which must still own the child at the end.
        val keeper = createAccount("move-one-child-wrong-password2@example.org", "autre-secret")
        val childId = createChild("move-one-child-wrong-password2@example.org", "Léna")
        val mam = mamScreen("move-one-child-wrong-password@example.org")
        mam.findViewById<ViewPager2>(R.id.mam_section_viewpager).setCurrentItem(1, false)
        val fusion = waitFor("the fusion tab") { mam.supportFragmentManager.fragments.firstOrNull { it is MamFusionFragment }?.view }
        // Switches the form to moving a single child, keyed by the child's id and its keeper's
        // password.
        tap(fusion.findViewById(R.id.migrate_one_child))
        fusion.findViewById<EditText>(R.id.child_key).setText(childId)
        fusion.findViewById<EditText>(R.id.one_child_password).setText("pas-le-bon")
        tap(fusion.findViewById(R.id.action_validate_migration))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val message = mam.getString(R.string.migration_error_mdp)
        // The refusal is a new AlertDialog, and its message is compared through its shadow.
        waitFor("the wrong-password dialog") { ShadowDialog.getLatestDialog()?.takeIf { shadowOf(it as android.app.AlertDialog).message == message } }
        assertEquals(keeper, server.store.owner[childId])
    }

    /** The plan checks: with an expired plan the notebook stays closed (premium dialog, no screen opened). */
    @Test fun notebookNeedsValidPlan() {
        createAccount("notebook-needs-valid-plan@example.org")
        account("notebook-needs-valid-plan@example.org").user.subscription = DalrelioSubscription("SUBSCRIPTION_EXPIRED", "ANDROID", Date())
        val (main, screen) = accountScreen("notebook-needs-valid-plan@example.org")
        tap(screen.findViewById(R.id.personnal_book_layout))
        // Read right after the tap with no wait, so the plan check and its dialog happen on the
        // main thread.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(main.getString(R.string.dialog_premium_message), shadowOf(dialog).message)
        // Null here means the tap asked Android to start no activity.
        assertTrue(shadowOf(main).nextStartedActivity == null)
    }

    /** The plan checks: a paid childminder plan doesn't allow the MAM mode. */
    @Test fun mamModeNeedsMamPlan() {
        createAccount("mam-mode-needs-mam-plan@example.org")
        // givePlan sets the monthly childminder plan, boo_nanny_month.
        givePlan("mam-mode-needs-mam-plan@example.org")
        val mam = mamScreen("mam-mode-needs-mam-plan@example.org")
        tap(mam.findViewById<SwitchCompat>(R.id.mam_switch))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(mam.getString(R.string.swith_mam_subs_issue_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The switch is turned back off after the refusal.
        assertTrue(!mam.findViewById<SwitchCompat>(R.id.mam_switch).isChecked)
        // Runs anything the tap queued before the store is read, so a late update would show up as
        // isMam 1.
        idle()
        assertEquals(0, account("mam-mode-needs-mam-plan@example.org").user.isMam)
    }
}
