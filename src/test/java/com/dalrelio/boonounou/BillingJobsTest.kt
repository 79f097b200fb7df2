package com.dalrelio.boonounou

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.AppDriver.call
import com.dalrelio.boonounou.AppDriver.createAccount
import com.dalrelio.boonounou.AppDriver.follow
import com.dalrelio.boonounou.AppDriver.givePlan
import com.dalrelio.boonounou.AppDriver.idle
import com.dalrelio.boonounou.AppDriver.logIn
import com.dalrelio.boonounou.AppDriver.server
import com.dalrelio.boonounou.AppDriver.tap
import com.dalrelio.boonounou.AppDriver.waitFor
import com.dalrelio.boonounou.ui.screen.billing.ChildBillingActivity
import com.dalrelio.boonounou.ui.screen.billing.PDFBillingActivity
import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.BillingSummaryFragment
import unnamed.PresenceSheetFragment
import unnamed.ChildListFragment
import unnamed.SubscriptionManager
import unnamed.formatTwoDecimals
import java.time.Duration
import java.util.Calendar
import java.io.File

/** The monthly presence sheet, its anomalies, a child's billing and its PDF, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BillingJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @After fun endProcess() = AppDriver.endProcess()

    private val now: Calendar = Calendar.getInstance()

    /** A child billed by the month (billingMode 0) at [monthRate] a month, made as the child form makes one. */
    private fun billedChild(email: String, firstname: String, monthRate: Double): String {
        val minder = server.store.accountByEmail(email)!!.id
        val reply = call("POST", "postChild", """{"childminderId":"$minder","name":"Petit","firstname":"$firstname","sex":"F",
            "birthday":"2023-03-01T00:00:00+0100","parents":[],"childSchedule":[],"billingMode":0,"currency":"EUR","oldResult":$monthRate}""")
        return com.google.gson.JsonParser.parseString(reply).asJsonObject["id"].asString
    }

    /** A day of this month at [hour]:[minute], as the app writes dates. */
    private fun at(day: Int, hour: Int, minute: Int = 0): String = String.format(
        "%04d-%02d-%02dT%02d:%02d:00", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day, hour, minute)

    /** An arrival on [day] of this month, with a departure unless [to] is null (postArrival, as the presence screen sends). */
    private fun presence(child: String, day: Int, from: Int, to: Int?) {
        val departure = to?.let { ""","departure":"${at(day, it)}"""" } ?: ""
        call("PUT", "postArrival", """{"childId":"$child","date":"${at(day, from)}","isPresence":0$departure}""")
    }

    /** Picks a drawer item of the home screen and answers the fragment it shows (after the drawer's delay). */
    private inline fun <reified F : Fragment> drawer(main: Activity, item: Int): F {
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return waitFor("the drawer's fragment") {
            (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.app_container) as? F
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    private fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The presence sheet of the home screen, once it shows the first child's totals. */
    private fun presenceSheet(main: Activity): View {
        val sheet = drawer<PresenceSheetFragment>(main, R.id.presence__fragment).requireView()
        waitFor("the month's totals") { text(sheet, R.id.labelAttendanceDay).takeIf { it.isNotEmpty() } }
        return sheet
    }

    /** The drawer's presence sheet shows the month's days and hours that the server holds. */
    @Test fun monthlyPresenceSheet() {
        createAccount("monthly-presence-sheet@example.org")
        val child = billedChild("monthly-presence-sheet@example.org", "Lou", 450.0)
        presence(child, 2, 8, 17)
        presence(child, 3, 8, 12)
        val sheet = presenceSheet(logIn("monthly-presence-sheet@example.org"))
        assertEquals("2 jours de présence", text(sheet, R.id.labelAttendanceDay))
        assertEquals("13 h 0 min", text(sheet, R.id.prensentHours))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.presenceErrorLayout).visibility)
        tap(sheet.findViewById(R.id.show_details))
        val details = waitFor("the month's details") {
            ((sheet.context as FragmentActivity).supportFragmentManager.findFragmentByTag("DetailsBottomSheetFragment") as? DialogFragment)?.dialog
        }
        val lines = waitFor("the days") { texts(details.window!!.decorView).takeIf { it.isNotEmpty() } }
        assertTrue(lines.toString(), lines.contains("Arrivée à 08H00, départ à 17H00"))
        assertTrue(lines.toString(), lines.contains("Arrivée à 08H00, départ à 12H00"))
    }

    /** A presence left without a departure shows as an anomaly; the departure picked there reaches the server. */
    @Test fun presenceAnomalies() {
        createAccount("presence-anomalies@example.org")
        val child = billedChild("presence-anomalies@example.org", "Max", 450.0)
        presence(child, 2, 8, null)
        val sheet = presenceSheet(logIn("presence-anomalies@example.org"))
        waitFor("the anomaly count") { text(sheet, R.id.presenceErrortext).takeIf { it == "1 anomalie(s) de présence à corriger" } }
        tap(sheet.findViewById(R.id.presenceErrorLayout))
        val issues = follow(sheet.context as Activity)
        assertTrue(issues is PresenceIssueManagementActivity)
        val list = issues.findViewById<RecyclerView>(R.id.issueList)
        val row = waitFor("the anomaly") { list.findViewHolderForAdapterPosition(0)?.itemView }
        tap(row.findViewById(R.id.timeLayout))
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(17, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.issue_validate_departure_time))
        val fixed = waitFor("the departure on the server") { server.store.presences.single { it.childId == child }.departure }
        assertEquals(at(2, 17, 30), java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(fixed))
    }

    /** The billing screen that the presence sheet's button opens for its [child]th child, once its monthly page is shown. */
    private fun monthlyBilling(main: Activity, child: Int = 0): Pair<Activity, View> {
        val sheet = presenceSheet(main)
        if (child > 0) {
            tap(sheet.findViewById(R.id.selectedChildLayout))
            val list = sheet.findViewById<RecyclerView>(R.id.child_list)
            tap(waitFor("the child list") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(child)?.itemView })
        }
        tap(sheet.findViewById(R.id.action_show_billing))
        val billing = follow(main)
        assertTrue(billing is ChildBillingActivity)
        val page = waitFor("the monthly page") {
            (billing as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BillingSummaryFragment>().firstOrNull()?.view
        }
        return billing to page
    }

    /** Takes a finished activity through pause, stop and destroy, as Android does (Robolectric leaves it resumed). */
    private fun closed(activity: Activity) {
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnDestroy(activity)
        idle()
    }

    /**
     * Without a plan, creating the month's bill shows the premium dialog and makes none; once the account
     * has a plan, the bill is made at the child's month rate and its edited rate reaches the server. The second
     * child, with no bill that month, gets the create button, not the first child's bill.
     */
    @Test fun childMonthlyBilling() {
        createAccount("child-monthly-billing@example.org")
        val child = billedChild("child-monthly-billing@example.org", "Zoé", 450.0)
        billedChild("child-monthly-billing@example.org", "Zya", 300.0)
        presence(child, 2, 8, 17)
        val main = logIn("child-monthly-billing@example.org")
        val (first, unpaid) = monthlyBilling(main)
        var page = unpaid
        tap(page.findViewById(R.id.action_monthly_create_bill_))
        val premium = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(premium.isShowing)
        idle()
        assertTrue(server.store.bills.none { it.childId == child })

        // The plan given, the home screen's child list reloads the account (and its plan) from the server.
        givePlan("child-monthly-billing@example.org")
        first.onBackPressed()
        closed(first)
        drawer<ChildListFragment>(main, R.id.child__fragment)
        waitFor("the paid plan") { SubscriptionManager.hasValidStatus().takeIf { it } }
        val (billing, paid) = monthlyBilling(main)
        page = paid
        tap(page.findViewById(R.id.action_monthly_create_bill_))
        val bill = waitFor("the bill on the server") { server.store.bills.firstOrNull { it.childId == child } }
        assertEquals(450.0, bill.monthRate, 0.0)
        assertEquals(now.get(Calendar.MONTH) + 1, bill.month)
        val euro = java.util.Currency.getInstance("EUR").symbol
        waitFor("the bill's total") { text(page, R.id.monthly_total).takeIf { it == "${450.0.formatTwoDecimals()} $euro" } }

        tap(page.findViewById(R.id.action_modify_monthly_cost))
        val sheet = waitFor("the month rate sheet") {
            (billing as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView
        }
        sheet.findViewById<EditText>(R.id.monthly_cost).setText("520")
        tap(sheet.findViewById(R.id.action_validate_monthly_cost))
        waitFor("the new rate on the server") { server.store.bills.single { it.childId == child }.takeIf { it.monthRate == 520.0 } }
        assertEquals(520.0, server.store.bills.single { it.childId == child }.monthTotalRate, 0.0)
        waitFor("the new total") { text(page, R.id.monthly_total).takeIf { it == "${520.0.formatTwoDecimals()} $euro" } }

        billing.onBackPressed()
        closed(billing)
        val (second, none) = monthlyBilling(main, 1)
        assertEquals("Zya Petit", (second as AppCompatActivity).supportActionBar!!.title)
        waitFor("the create button") { none.findViewById<View>(R.id.action_monthly_create_bill_).takeIf { it.isShown } }
        assertEquals(View.GONE, none.findViewById<View>(R.id.billing_monthly_layout).visibility)
    }

    /** The month's bill downloads as a PDF file in the app's Download folder, opens on the PDF screen and is shared. */
    @Test fun billingPdf() {
        createAccount("billing-pdf@example.org")
        givePlan("billing-pdf@example.org")
        val child = billedChild("billing-pdf@example.org", "Noé", 380.0)
        presence(child, 2, 8, 17)
        val (billing, page) = monthlyBilling(logIn("billing-pdf@example.org"))
        tap(page.findViewById(R.id.action_monthly_create_bill_))
        waitFor("the bill's page") { (page.findViewById<View>(R.id.billing_monthly_layout).visibility == View.VISIBLE).takeIf { it } }
        tap(page.findViewById(R.id.download_billing))
        val pdf = follow(billing)
        assertTrue(pdf is PDFBillingActivity)
        val folder = billing.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/BoONounou")
        val file = File(folder, "Petit_Noé_${now.get(Calendar.MONTH) + 1}_${now.get(Calendar.YEAR)}.pdf")
        assertEquals("%PDF", String(file.readBytes(), 0, 4))
        shadowOf(pdf).clickMenuItem(R.id.action__share_pdf)
        val share = shadowOf(pdf).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(FileProvider.getUriForFile(pdf, "com.dalrelio.boonounou.fileprovider", file), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    /** Rule: a departure picked before the arrival is refused on the screen and nothing is sent. */
    @Test fun departureBeforeArrivalRefused() {
        createAccount("departure-before-arrival-refused@example.org")
        val child = billedChild("departure-before-arrival-refused@example.org", "Eva", 450.0)
        presence(child, 2, 8, null)
        val sheet = presenceSheet(logIn("departure-before-arrival-refused@example.org"))
        waitFor("the anomaly banner") { sheet.findViewById<View>(R.id.presenceErrorLayout).takeIf { it.visibility == View.VISIBLE } }
        tap(sheet.findViewById(R.id.presenceErrorLayout))
        val issues = follow(sheet.context as Activity)
        val list = issues.findViewById<RecyclerView>(R.id.issueList)
        val row = waitFor("the anomaly") { list.findViewHolderForAdapterPosition(0)?.itemView }
        tap(row.findViewById(R.id.timeLayout))
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val message = issues.getString(R.string.departure_time__error)
        waitFor("the refusal") { AppDriver.texts(issues).contains(message).takeIf { it } }
        assertTrue(!row.findViewById<View>(R.id.issue_validate_departure_time).isEnabled)
        assertEquals(null, server.store.presences.single { it.childId == child }.departure)
    }

    /** Rule: a bill made meanwhile elsewhere (409, error 66) is not made twice; the page offers to reload it. */
    @Test fun billMadeElsewhereIsReloaded() {
        createAccount("bill-made-elsewhere-is-reloaded@example.org")
        givePlan("bill-made-elsewhere-is-reloaded@example.org")
        val child = billedChild("bill-made-elsewhere-is-reloaded@example.org", "Léo", 300.0)
        presence(child, 2, 8, 17)
        val (billing, page) = monthlyBilling(logIn("bill-made-elsewhere-is-reloaded@example.org"))
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        call("POST", "postChildBill", """{"childId":"$child","year":$year,"month":$month,"monthBill":0,"monthRate":310.0,"monthTotalRate":310.0}""")
        tap(page.findViewById(R.id.action_monthly_create_bill_))
        waitFor("the conflict") { text(page, R.id.create_text).takeIf { it == page.context.getString(R.string.billing_create_already_exist) } }
        assertEquals(1, server.store.bills.count { it.childId == child })
        val reload = page.findViewById<android.widget.Button>(R.id.action_monthly_create_bill_)
        assertEquals(page.context.getString(R.string.relaod), reload.text.toString())
        tap(reload)
        val euro = java.util.Currency.getInstance("EUR").symbol
        // the screen rebuilds its pages for the reloaded child: the monthly page is looked up again
        waitFor("the server's bill") {
            (billing as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BillingSummaryFragment>().firstOrNull()?.view
                ?.let { text(it, R.id.monthly_total) }?.takeIf { it == "${310.0.formatTwoDecimals()} $euro" }
        }
        assertEquals(1, server.store.bills.count { it.childId == child })
    }
}
