/*
 * Drives the home screen and the screens it leads to under Robolectric, against the stub server
 * that AppDriver holds, and checks what each job leaves in server.store. Each test seeds the
 * store, either directly or through call, then logs in and walks the UI with tap, type and follow,
 * plus the helpers below. Those helpers lay out RecyclerViews and advance the paused main looper
 * so that lists and delayed fragment swaps appear. Waiting goes through waitFor, whose block
 * returns null to mean "not yet" and a value once the condition holds. The server is touched
 * before the class runs, and AppDriver.endProcess runs after every test.
 */
package com.dalrelio.boonounou

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.AppDriver.call
import com.dalrelio.boonounou.AppDriver.createAccount
import com.dalrelio.boonounou.AppDriver.createChild
import com.dalrelio.boonounou.AppDriver.follow
import com.dalrelio.boonounou.AppDriver.givePlan
import com.dalrelio.boonounou.AppDriver.logIn
import com.dalrelio.boonounou.AppDriver.server
import com.dalrelio.boonounou.AppDriver.tap
import com.dalrelio.boonounou.AppDriver.type
import com.dalrelio.boonounou.AppDriver.waitFor
import com.dalrelio.boonounou.data.model.DalrelioSubscription
import com.dalrelio.boonounou.data.model.ExchangeAlert
import com.dalrelio.boonounou.data.model.Transmission
import com.dalrelio.boonounou.ui.screen.alert.AlertActivity
import com.dalrelio.boonounou.ui.screen.child.ChildActivity
import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityExchangeMessageActivity
import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityManagementFragment
import com.dalrelio.boonounou.ui.screen.groupedmessage.GroupedMessageActivity
import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity
import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity
import com.google.android.material.navigation.NavigationView
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.MenuManagementFragment

/** The home screen and what it leads to, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Evaluating AppDriver.server once before any test runs its first-access setup, so the stub
     * server exists before the first login or call.
     */
    companion object {
        /**
         * The bare expression is kept only for this side effect; its value is discarded.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * Runs after each test, so every test starts from a fresh app process driven by AppDriver.
     */
    @After fun endProcess() = AppDriver.endProcess()

    /**
     * Formats to seconds with no zone, in the JVM's default time zone, which is the shape the
     * server payloads below use for date fields. A new SimpleDateFormat is built on every call.
     */
    private fun now(date: Date = Date()) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)

    /** The rows of [list], once [count] of them are laid out. */
    private fun rows(list: RecyclerView, count: Int): List<View> = waitFor("$count rows") {
        // RecyclerView creates view holders only during layout, so the list is measured 1080 px
        // wide and at most 4000 px tall, then laid out. The requested rows must fit in that
        // height, or the wait never completes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // Until every position 0 until count has a holder, the list has fewer than count entries
        // and the block returns null, so waitFor retries. For example, count 2 with only one row
        // bound yields a list of size 1, which gives null.
        list.layout(0, 0, 1080, list.measuredHeight)
        (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == count }
    }

    /** The child cards of the home screen, once [count] of them are laid out. */
    private fun cards(main: Activity, count: Int): List<View> = rows(main.findViewById(R.id.childRecycleView), count)

    /** Picks a drawer item as a finger would; the screen swaps its fragment 200 ms later. */
    private fun drawer(main: Activity, itemId: Int) {
        // performIdentifierAction fires the item's selection listener as a tap would. The main
        // looper then has to be advanced before the fragment swap runs.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(itemId, 0)
        // 300 ms of idle time takes the paused looper past the 200 ms delay, so the new fragment
        // is committed when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The fragment's view once the fragment with [tag] (or the only one) is shown in [manager]. */
    private fun shown(manager: FragmentManager, tag: String): View =
        waitFor("the fragment $tag") { manager.findFragmentByTag(tag)?.view }

    /**
     * Returns the first card whose name starts with firstname, since the card shows "firstname
     * name". It throws NoSuchElementException if no card matches, and with two matching names it
     * picks the earlier one.
     */
    private fun card(main: Activity, count: Int, firstname: String): View =
        cards(main, count).first { it.findViewById<TextView>(R.id.child_name).text.startsWith(firstname) }

    /**
     * Reads a TextView child of view as a String, so assertEquals compares content rather than
     * CharSequence instances.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** A child whose contract plans today from 08:00 to 17:00 (postChildWithPeriod, as the child form sends it). */
    private fun expectedChild(email: String, firstname: String): String {
        // Looks up the account that createAccount made; `!!` fails the test at once if the email
        // is unknown.
        val minder = server.store.accountByEmail(email)!!.id
        // Calendar numbers days Sunday 1 to Saturday 7, while the schedule wants Monday 1 to
        // Sunday 7. A Monday (2) becomes 1, and a Sunday (1) becomes 7.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) 7 else it - 1 }
        // 30 days in milliseconds is 2,592,000,000, which is above Int's maximum of 2,147,483,647.
        // The L suffix keeps the product in Long so it does not overflow.
        val begin = now(Date(System.currentTimeMillis() - 30L * 86_400_000))
        val end = now(Date(System.currentTimeMillis() + 30L * 86_400_000))
        // The period runs from 30 days ago to 30 days ahead with one schedule entry for today's
        // weekday, so the child is expected today between 08:00 and 17:00.
        val reply = call("POST", "postChildWithPeriod", """{"childminderId":"$minder","name":"Petit","firstname":"$firstname","sex":"M",
            "birthday":"2023-03-01T00:00:00","parents":[],"childPeriod":[{"begin":"$begin","end":"$end","type":1,
            "childSchedule":[{"day":"$day","begin":"08:00","end":"17:00"}]}]}""")
        // The reply must be a JSON object with an id; that id is the child's key in
        // server.store.children.
        return com.google.gson.JsonParser.parseString(reply).asJsonObject["id"].asString
    }

    /** The home screen lists today's children with their state, as the server holds them; the drawer counts them. */
    @Test fun todaysChildren() {
        // Léa gets an arrival posted for now with isPresence 0, and Tom gets nothing, so the two
        // cards differ in state.
        createAccount("todays-children@example.org")
        val lea = createChild("todays-children@example.org", "Léa")
        createChild("todays-children@example.org", "Tom", "M")
        call("PUT", "postArrival", """{"childId":"$lea","date":"${now()}","isPresence":0}""")
        val main = logIn("todays-children@example.org")
        val leaCard = card(main, 2, "Léa")
        val tomCard = card(main, 2, "Tom")
        assertEquals("Léa Petit", text(leaCard, R.id.child_name))
        assertEquals(main.getString(R.string.child_state_arrived), text(leaCard, R.id.child_state))
        assertEquals(main.getString(R.string.child_state_free), text(tomCard, R.id.child_state))
        // The drawer's count goes through plurals with quantity 2, so the expected text matches
        // the app's own resources in any language.
        assertEquals(main.resources.getQuantityString(R.plurals.monitoring_child_number, 2, 2), text(main.findViewById(R.id.navigationView), R.id.childMonitored))
    }

    /**
     * A parent's "absent today" transmission is read on the card, and reported missing from the sheet; an
     * ordinary one shows the mood, and neither the absence's button nor an empty comment's label.
     */
    @Test fun parentTransmission() {
        createAccount("parent-transmission@example.org")
        val zoe = createChild("parent-transmission@example.org", "Zoé")
        val leo = createChild("parent-transmission@example.org", "Léo", "M")
        // The transmissions are written straight into the store's child records instead of going
        // through the API. The app reads them when the home screen loads after the login below.
        server.store.children[zoe]!!.parentTransmission =
            Transmission(childId = zoe, isPresence = 2, lastNight = "1", comment = "Fièvre", id = 5, date = Date(), messageArrival = "Absente")
        server.store.children[leo]!!.parentTransmission = Transmission(childId = leo, mood = 4, id = 6, date = Date(), messageArrival = "Arrive à 9 h")
        val main = logIn("parent-transmission@example.org") as FragmentActivity
        // Taps the card's transmission button and waits for the sheet by its fragment tag. The
        // sheet is used once for Zoé and again for Léo in the same activity.
        fun sheet(firstname: String): View {
            tap(card(main, 2, firstname).findViewById(R.id.day_transmission))
            return waitFor("the transmission sheet") { main.supportFragmentManager.findFragmentByTag("TransmissionBottomSheetFragment")?.view }
        }
        val sheet = sheet("Zoé")
        // drop(1) skips the first text collected from the sheet, leaving the absence line, the
        // comment label and text, and the button label.
        assertEquals(listOf("Absent aujourd'hui\nRaison : Maladie", "Commentaire", "Fièvre", "Enregistrer l'absence"), AppDriver.texts(sheet).drop(1))
        assertFalse(sheet.findViewById<View>(R.id.transmission_mood).isShown)
        tap(sheet.findViewById(R.id.action_send_missing))
        // Tapping the missing button must create a presence record for Zoé, with presenceType 2 as
        // asserted next.
        val presence = waitFor("the absence on the server") { server.store.presences.firstOrNull { it.childId == zoe } }
        assertEquals(2, presence.presenceType)
        // The toast is polled because it appears only once the server call has returned.
        waitFor("the success toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.transmission_send_missing_success) } }
        // Léo's sheet has an empty comment and no absence, so only the arrival message and the
        // mood line remain.
        assertEquals(listOf("Arrive à 9 h", "Humeur : Fatigué"), AppDriver.texts(sheet("Léo")).drop(1))
    }

    /** An expected child's card opens the presence screen; the arrival form records the arrival. */
    @Test fun arrivalOfAnExpectedChild() {
        createAccount("arrival-of-an-expected-child@example.org")
        // expectedChild gives Hugo a contract covering today, so his card reads "expected" and
        // opens PresenceActivity rather than the special presence screen.
        val hugo = expectedChild("arrival-of-an-expected-child@example.org", "Hugo")
        val main = logIn("arrival-of-an-expected-child@example.org")
        val hugoCard = card(main, 1, "Hugo")
        assertEquals(main.getString(R.string.child_state_expected), text(hugoCard, R.id.child_state))
        tap(hugoCard)
        val presence = follow(main) as FragmentActivity
        assertTrue(presence is PresenceActivity)
        tap(presence.findViewById(R.id.arrivalLayout))
        // The arrival form is taken as the first fragment in the activity's manager, so it must be
        // the only one added there.
        val form = waitFor("the arrival form") { presence.supportFragmentManager.fragments.firstOrNull()?.view }
        tap(form.findViewById(R.id.actionValider))
        val arrival = waitFor("the arrival on the server") { server.store.presences.firstOrNull { it.childId == hugo } }
        assertEquals(0, arrival.presenceType)
        // nextStartedActivity reports the intent that the presence screen launched after saving
        // the arrival.
        val next = waitFor("the child screen") { shadowOf(presence).nextStartedActivity }
        assertEquals(ChildActivity::class.java.name, next.component!!.className)
    }

    /** A child on free hours opens the special presence screen, whose arrival form records the arrival. */
    @Test fun specialArrival() {
        createAccount("special-arrival@example.org")
        // A child from createChild has no contract period, so the home screen treats her as on
        // free hours and the card opens SpecialPresenceActivity.
        val nina = createChild("special-arrival@example.org", "Nina")
        val main = logIn("special-arrival@example.org")
        tap(card(main, 1, "Nina"))
        val special = follow(main) as FragmentActivity
        assertTrue(special is SpecialPresenceActivity)
        tap(special.findViewById(R.id.specilaPresenceArrivalLayout))
        val form = waitFor("the arrival form") { special.supportFragmentManager.fragments.firstOrNull()?.view }
        tap(form.findViewById(R.id.actionValider))
        val arrival = waitFor("the arrival on the server") { server.store.presences.firstOrNull { it.childId == nina } }
        assertEquals(0, arrival.presenceType)
        val next = waitFor("the child screen") { shadowOf(special).nextStartedActivity }
        assertEquals(ChildActivity::class.java.name, next.component!!.className)
    }

    /** With a plan (the test gives it), the list's menu opens the grouped message, sent to the parents of every child picked. */
    @Test fun groupedMessage() {
        createAccount("grouped-message@example.org")
        // givePlan puts the account on a plan; freePlanLimits shows that, with the plan ended, the
        // same menu item opens a dialog instead.
        givePlan("grouped-message@example.org")
        val leo = createChild("grouped-message@example.org", "Léo", "M")
        val ines = createChild("grouped-message@example.org", "Inès")
        val main = logIn("grouped-message@example.org")
        // Waits for both cards so the children are loaded before the menu opens the grouped
        // message screen.
        cards(main, 2)
        shadowOf(main).clickMenuItem(R.id.action__add_child)
        val screen = follow(main)
        assertTrue(screen is GroupedMessageActivity)
        // The all checkbox picks both children, so one alert per child is expected.
        tap(screen.findViewById(R.id.allCheckBox))
        type(screen, R.id.grouped_message, "Sortie au parc demain")
        tap(screen.findViewById(R.id.send_message))
        // The wait returns only once exactly two alerts carry the text; a third would keep it
        // waiting.
        val sent = waitFor("the alerts on the server") { server.store.alerts.filter { it.value == "Sortie au parc demain" }.takeIf { it.size == 2 } }
        assertEquals(setOf(leo, ines), sent.map { it.childId }.toSet())
    }

    /** From a child's presence screen, a message to the parents is sent and shown in the list. */
    @Test fun messageToParents() {
        createAccount("message-to-parents@example.org")
        val eva = createChild("message-to-parents@example.org", "Eva")
        val main = logIn("message-to-parents@example.org")
        // Eva has no contract, so the card leads to the special presence screen, whose
        // show_message button opens AlertActivity.
        tap(card(main, 1, "Eva"))
        val special = follow(main)
        tap(special.findViewById(R.id.show_message))
        val screen = follow(special)
        assertTrue(screen is AlertActivity)
        type(screen, R.id.alertMessageFromNounou, "Eva a bien mangé")
        tap(screen.findViewById(R.id.sendAlert))
        val alert = waitFor("the alert on the server") { server.store.alerts.firstOrNull { it.childId == eva } }
        assertEquals("Eva a bien mangé", alert.value)
        assertEquals("Eva a bien mangé", text(rows(screen.findViewById(R.id.alertList), 1)[0], R.id.alertMessage))
    }

    /** The drawer's menus screen writes a menu for today through its sheet, and lists it. */
    @Test fun mealMenu() {
        // createAccount returns the minder's id, which menuOwner maps each menu to.
        val minder = createAccount("meal-menu@example.org")
        val main = logIn("meal-menu@example.org") as FragmentActivity
        drawer(main, R.id.menu__fragment)
        // The `as?` cast yields null until the drawer swap has put MenuManagementFragment in
        // app_container, and waitFor retries until then.
        val screen = waitFor("the menus screen") { main.supportFragmentManager.findFragmentById(R.id.app_container) as? MenuManagementFragment }
        tap(screen.requireView().findViewById(R.id.editMenu))
        val sheet = shown(screen.childFragmentManager, "AddMenuBottomSheetFragment")
        sheet.findViewById<EditText>(R.id.menu_title_input).setText("Lundi")
        sheet.findViewById<EditText>(R.id.menu_main_input).setText("purée de carottes")
        tap(sheet.findViewById(R.id.menu_validate))
        val menu = waitFor("the menu on the server") { server.store.menus.firstOrNull { server.store.menuOwner[it.id] == minder } }
        assertEquals("purée de carottes", menu.main)
        // The list shows the main dish with its first letter capitalized, while the server keeps
        // the text as typed.
        assertEquals("Purée de carottes", text(rows(screen.requireView().findViewById(R.id.menu_list), 1)[0], R.id.item_menu_meal))
    }

    /** A menu's delete confirmation can be cancelled, and the menu then stays on the server. */
    @Test fun menuDeletionCancelled() {
        val minder = createAccount("menu-deletion-cancelled@example.org")
        // The menu is created through the API with this minder as owner, so the screen lists
        // exactly one row to delete.
        call("POST", "postMenu", """{"date":"${now()}","weekNumber":1,"name":"Mardi","starter":"","main":"riz","dessert":"","snack":"","childminder":"$minder"}""")
        val main = logIn("menu-deletion-cancelled@example.org") as FragmentActivity
        drawer(main, R.id.menu__fragment)
        val screen = waitFor("the menus screen") { main.supportFragmentManager.findFragmentById(R.id.app_container) as? MenuManagementFragment }
        tap(rows(screen.requireView().findViewById(R.id.menu_list), 1)[0].findViewById(R.id.action_delete_menu))
        // Reads the negative button of the confirmation that was shown last, and checks its label
        // before tapping it.
        val cancel = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(main.getString(R.string.cancel), cancel.text.toString())
        tap(cancel)
        // After the cancel, the count of this minder's menus must still be 1.
        assertEquals(1, server.store.menus.count { server.store.menuOwner[it.id] == minder })
    }

    /** Logs [email] in and opens the availability screen from the drawer (on a first visit it shows the place sheet). */
    private fun availabilityScreen(email: String): Pair<FragmentActivity, NannyDisponibilityManagementFragment> {
        val main = logIn(email) as FragmentActivity
        drawer(main, R.id.menu__disponibility)
        // Waits for the availability fragment in app_container, and returns the activity with it
        // so tests can reopen screens from the drawer.
        return main to waitFor("the availability screen") { main.supportFragmentManager.findFragmentById(R.id.app_container) as? NannyDisponibilityManagementFragment }
    }

    /** The availability screen asks for the place first (sheet), then publishes the availability. */
    @Test fun publishAvailability() {
        val minder = createAccount("publish-availability@example.org")
        val (_, screen) = availabilityScreen("publish-availability@example.org")
        // On this first visit the screen shows the place sheet in its child fragment manager,
        // looked up by tag.
        val sheet = shown(screen.childFragmentManager, "EditAvailabilityBottomSheetFragment")
        sheet.findViewById<EditText>(R.id.nb_disponibility_place).setText("2")
        sheet.findViewById<EditText>(R.id.code_postale_input).setText("75011")
        sheet.findViewById<EditText>(R.id.ville_input).setText("Paris")
        tap(sheet.findViewById(R.id.action_validate_disponibility))
        // user is read once, and the waits below poll its fields. So the store must update this
        // same object in place, or the waits never see the change.
        val user = server.store.accounts[minder]!!.user
        waitFor("the place on the server") { (user.city == "Paris").takeIf { it } }
        // The number of places typed as "2" is stored as the number 2.
        assertEquals("75011" to 2, user.zipCode to user.nbPlace)
        // The switch publishes the availability, and isAvailable becoming 1 is the server-side
        // proof.
        tap(screen.requireView().findViewById(R.id.disponibility_switch))
        waitFor("the availability on the server") { (user.isAvailable == 1).takeIf { it } }
    }

    /** A parent's question about a place is opened from the availability screen and answered; the answer stays. */
    @Test fun answerAParent() {
        val minder = createAccount("answer-a-parent@example.org")
        // Giving the user a zip code and city beforehand, unlike publishAvailability, leaves the
        // message list in view on this visit.
        server.store.accounts[minder]!!.user.apply { zipCode = "75011"; city = "Paris" }
        val asked = now(Date(System.currentTimeMillis() - 60_000))
        // One exchange is seeded for this minder, dated a minute ago, with way 1 and a parent who
        // carries both an id and an idUnique.
        server.store.exchanges[minder] = mutableListOf(server.gson.fromJson("""{"id":7,"date":"$asked","originalDate":"$asked","way":1,
            "value":"Avez-vous une place en septembre ?","parent":{"id":"p-1","idUnique":"u-1","firstname":"Julie","name":"Moreau"}}""", ExchangeAlert::class.java))
        val (main, screen) = availabilityScreen("answer-a-parent@example.org")
        tap(rows(screen.requireView().findViewById(R.id.message_list), 1)[0])
        val exchange = follow(main)
        assertTrue(exchange is NannyDisponibilityExchangeMessageActivity)
        val message = rows(exchange.findViewById(R.id.message_list), 1)[0]
        assertEquals("Avez-vous une place en septembre ?", text(message, R.id.alertMessage))
        // The parent's message shows no delete button.
        assertFalse(message.findViewById<View>(R.id.deleteAlert).isShown)
        (exchange as NannyDisponibilityExchangeMessageActivity).alertMessage.setText("Oui, à partir du 2")
        tap(exchange.findViewById(R.id.sendAlert))
        val answer = waitFor("the answer on the server") { server.store.messages.firstOrNull { it.childminderId == minder } }
        // The answer is addressed with the parent's idUnique ("u-1"), not with id ("p-1").
        assertEquals("u-1" to "Oui, à partir du 2", answer.parentId to answer.value)
        // The availability screen opened again (from another screen), the answer is the exchange's last message and opens with it.
        drawer(main, R.id.child__fragment)
        drawer(main, R.id.menu__disponibility)
        // The wait requires a fragment instance other than the first one, so the list comes from a
        // fresh load that includes the answer.
        val list = waitFor("the availability screen again") { (main.supportFragmentManager.findFragmentById(R.id.app_container) as? NannyDisponibilityManagementFragment)?.takeIf { it !== screen }?.view?.findViewById<RecyclerView>(R.id.message_list) }
        // The row is polled until its summary shows the answer's text, which is the exchange's
        // last message.
        val row = waitFor("the answer in the list") { rows(list, 1)[0].takeIf { text(it, R.id.message_resume) == answer.value } }
        tap(row)
        val again = follow(main)
        assertEquals(listOf("Avez-vous une place en septembre ?", "Oui, à partir du 2"), rows(again.findViewById(R.id.message_list), 2).map { text(it, R.id.alertMessage) })
    }

    // ── rules and branches the jobs rest on ──

    /** "not coming" records the absence with the reason picked, and leaves the screen. */
    @Test fun notComing() {
        createAccount("not-coming@example.org")
        // Paul must be expected today, so his card opens PresenceActivity, whose missing button
        // opens the absence form.
        val paul = expectedChild("not-coming@example.org", "Paul")
        val main = logIn("not-coming@example.org")
        tap(card(main, 1, "Paul"))
        val presence = follow(main) as FragmentActivity
        tap(presence.findViewById(R.id.missingLayout))
        val form = waitFor("the absence form") { presence.supportFragmentManager.fragments.firstOrNull()?.view }
        // Selection 1 picks the second entry of raison_array, and that entry is read back below to
        // compare with messageArrival.
        form.findViewById<Spinner>(R.id.raisonSpinner).setSelection(1)
        tap(form.findViewById(R.id.actionValider))
        val absence = waitFor("the absence on the server") { server.store.presences.firstOrNull { it.childId == paul } }
        val reason = presence.resources.getStringArray(R.array.raison_array)[1]
        // An absence is recorded with presenceType 2, lastNight "1" and the picked reason as
        // messageArrival.
        assertEquals(listOf<Any?>(2, "1", reason), listOf(absence.presenceType, absence.lastNight, absence.messageArrival))
        waitFor("the screen to close") { presence.isFinishing.takeIf { it } }
    }

    /** With the plan ended: the grouped message shows the premium dialog, and a third child is refused. */
    @Test fun freePlanLimits() {
        val minder = createAccount("free@example.org")
        // The subscription is replaced in the store before login, so the app reads the ended plan
        // as it starts.
        server.store.accounts[minder]!!.user.subscription = DalrelioSubscription("SUBSCRIPTION_ENDED", "ANDROID", Date())
        createChild("free@example.org", "Alice")
        createChild("free@example.org", "Bob", "M")
        val main = logIn("free@example.org")
        cards(main, 2)
        shadowOf(main).clickMenuItem(R.id.action__add_child)
        // The grouped message item shows the premium dialog instead of starting a screen.
        assertEquals(main.getString(R.string.dialog_premium_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The dialog is dismissed so that getLatestAlertDialog below returns the dialog shown by
        // the add button.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        tap(main.findViewById(R.id.fab_add_child))
        assertEquals(main.getString(R.string.user_not_sub_maxchild), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Neither the menu item nor the add button may have started an activity, so the queue of
        // started intents is empty.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** A parent's message is shown with its actions; the answer typed in the dialog reaches the server. */
    @Test fun answerAParentMessage() {
        createAccount("answer-a-parent-message@example.org")
        val max = createChild("answer-a-parent-message@example.org", "Max", "M")
        // way 1 marks the alert as the parent's message, which is the row that shows the response
        // button.
        call("PUT", "postAlert", """{"childId":"$max","value":"Max a mal dormi","way":1,"isCheck":"0","date":"${now()}"}""")
        val main = logIn("answer-a-parent-message@example.org")
        tap(card(main, 1, "Max"))
        val special = follow(main)
        tap(special.findViewById(R.id.show_message))
        val screen = follow(special) as AlertActivity
        val row = rows(screen.findViewById(R.id.alertList), 1)[0]
        assertEquals("Max a mal dormi", text(row, R.id.alertMessage))
        tap(row.findViewById(R.id.responseButton))
        // The reply dialog is held by AlertActivity in alertDialog; `!!` fails if tapping the
        // button did not build it.
        val dialog = screen.alertDialog!!.view
        dialog.findViewById<EditText>(R.id.replyAlertResponse).setText("Il a fait une longue sieste")
        tap(dialog.findViewById(R.id.replyAlertSend))
        // The reply is stored as the comment on an alert on the server.
        waitFor("the answer on the server") { server.store.alerts.firstOrNull { it.comment == "Il a fait une longue sieste" } }
        waitFor("the dialog to close") { (!screen.alertDialog!!.isShowing).takeIf { it } }
    }

    /** A zip code of "0" is refused by the availability sheet, and nothing is sent. */
    @Test fun availabilityZipRefused() {
        val minder = createAccount("availability-zip-refused@example.org")
        val (main, screen) = availabilityScreen("availability-zip-refused@example.org")
        val sheet = shown(screen.childFragmentManager, "EditAvailabilityBottomSheetFragment")
        // The number of places is left empty and only the zip code is wrong, so the refusal comes
        // from the zip check.
        sheet.findViewById<EditText>(R.id.code_postale_input).setText("0")
        sheet.findViewById<EditText>(R.id.ville_input).setText("Paris")
        tap(sheet.findViewById(R.id.action_validate_disponibility))
        assertEquals(main.getString(R.string.zip_code_error), ShadowToast.getTextOfLatestToast())
        // Nothing was sent, so the user's city stays null or empty.
        assertTrue(server.store.accounts[minder]!!.user.city.isNullOrEmpty())
    }

    /** The sheet validated without a date picked keeps the stored availability date. */
    @Test fun availabilityDateKept() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val minder = createAccount("availability-date-kept@example.org")
        // The stored availability date is set before login, so the sheet starts from it.
        val user = server.store.accounts[minder]!!.user.apply { availabilityDate = day.parse("2030-09-02") }
        val (_, screen) = availabilityScreen("availability-date-kept@example.org")
        val sheet = shown(screen.childFragmentManager, "EditAvailabilityBottomSheetFragment")
        sheet.findViewById<EditText>(R.id.code_postale_input).setText("75011")
        sheet.findViewById<EditText>(R.id.ville_input).setText("Paris")
        // No date is picked in the sheet before validating.
        tap(sheet.findViewById(R.id.action_validate_disponibility))
        waitFor("the place on the server") { (user.city == "Paris").takeIf { it } }
        // The stored date is compared by day only, with the same pattern it was parsed with.
        assertEquals("2030-09-02", day.format(user.availabilityDate))
    }
}
