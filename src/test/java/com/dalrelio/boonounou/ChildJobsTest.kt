/*
 * Runs a child's record end to end under Robolectric against the stub server. Each test makes an
 * account, and children through raw calls or server.store, logs in, walks the screens by tapping
 * views, and then checks both server.store and what the views show. Helpers build a child the way
 * the form does (childWithParent), open the profile (profile), select a tab (tab) and pull list
 * rows (row). Each helper waits through waitFor until the view or fragment exists. Every test uses
 * its own e-mail address, so lookups by address find only that test's data.
 */
package com.dalrelio.boonounou

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.dalrelio.boonounou.AppDriver.createAccount
import com.dalrelio.boonounou.AppDriver.createChild
import com.dalrelio.boonounou.AppDriver.follow
import com.dalrelio.boonounou.AppDriver.givePlan
import com.dalrelio.boonounou.AppDriver.logIn
import com.dalrelio.boonounou.AppDriver.server
import com.dalrelio.boonounou.AppDriver.tap
import com.dalrelio.boonounou.AppDriver.texts
import com.dalrelio.boonounou.AppDriver.type
import com.dalrelio.boonounou.AppDriver.waitFor
import com.dalrelio.boonounou.AppDriver.call
import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity
import com.dalrelio.boonounou.ui.screen.home.MainActivity
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityNavigator
import com.google.gson.JsonParser
import android.app.DatePickerDialog
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import stubserver.sameDay
import com.dalrelio.boonounou.ui.screen.profil.fragment.supply.ChildProfilSupplyFragment
import com.dalrelio.boonounou.ui.screen.profil.ProfilActivity
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity
import unnamed.ChildMedicalFragment
import unnamed.ChildProfilContactFragment
import unnamed.ChildProfilMainFragment
import unnamed.ScheduleFragment
import java.util.Calendar
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.android.material.navigation.NavigationView
import unnamed.EventData
import unnamed.PlanningFragment
import java.time.Duration
import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import com.dalrelio.boonounou.data.model.DalrelioSubscription
import com.dalrelio.boonounou.data.model.Sickness
import unnamed.SubscriptionStatus
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A child's record, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ChildJobsTest {
    companion object {
        /**
         * The body only reads server, so any work done on its first access happens once, before
         * the class's first test.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * Runs after every test, so each test logs in again from scratch.
     */
    @After fun endProcess() = AppDriver.endProcess()


    /**
     * Waits for the fragment registered under the tag to have a view, and answers the fragment's
     * view rather than a Dialog window. The activity must be a FragmentActivity, or the cast
     * throws.
     */
    private fun dialogView(activity: Activity, tag: String): View =
        waitFor("the $tag") { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)?.view }

    /** Logs in and opens the child's profile with the intent the app's screens build for it. */
    private fun profile(email: String, childId: String): Activity {
        val main = logIn(email)
        // Starts the profile from the home screen with the intent the app builds, so follow(main)
        // answers the started profile.
        ActivityNavigator.openProfil(main, childId)
        return follow(main)
    }

    /** A child as the form makes one: a mother with phone and e-mail, Monday to Friday 8:00–17:30. */
    private fun childWithParent(email: String, firstname: String): String {
        val minder = server.store.accountByEmail(email)!!.id
        // Builds five schedule objects, days "1" to "5", each 08:00 to 17:30. contractSchedules
        // expects these on Monday through Friday, and weekPlanning expects them as 08:00 to 17:30
        // events.
        val days = (1..5).joinToString(",") { """{"day":"$it","begin":"08:00","end":"17:30"}""" }
        // The mother is sent with parentType 2; the father added through the form is stored with
        // parentType 1 (see addAChild).
        val reply = call("POST", "postChild", """{"childminderId":"$minder","name":"Petit","firstname":"$firstname","sex":"F","birthday":"2023-03-01T00:00:00+0100","parents":[{"name":"Petit","firstname":"Anne","email":"anne.petit@example.org","tel":"0612345678","parentType":2}],"childSchedule":[$days],"billingMode":2,"currency":"EUR"}""")
        // Answers the id the server put in its reply, which is the key of server.store.children.
        return JsonParser.parseString(reply).asJsonObject["id"].asString
    }

    /** Taps the profile's tab at [position] and answers its page once shown. */
    private inline fun <reified T : Fragment> tab(profil: Activity, position: Int): T {
        // inline and reified are needed so that the test it is T can run on the fragment type at
        // run time.
        profil.findViewById<TabLayout>(R.id.child_section_tabs).getTabAt(position)!!.select()
        return waitFor("tab $position") {
            (profil as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed } as T?
        }
    }

    /** The list's row at [position], scrolled into view as a finger would. */
    private fun row(list: RecyclerView, position: Int): View = waitFor("row $position") {
        // The scroll is repeated on every poll, because findViewHolderForAdapterPosition answers
        // null for a position that has not been laid out yet.
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Unlike AppDriver.texts, this version also reads views that are not visible and keeps empty
     * strings. Calls that pass an Activity, such as texts(profil), resolve to the imported
     * AppDriver.texts, since this version takes only a View.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * The !! throws if no account has the address. An unknown address therefore fails the test
     * rather than giving an empty list.
     */
    private fun childrenOf(email: String) = server.store.childrenOf(server.store.accountByEmail(email)!!.id)

    /** The home screen's add button opens the form, filled with a boy, Hugo Bernard, and his father. */
    private fun childForm(email: String): Activity {
        createAccount(email)
        val main = logIn(email)
        tap(waitFor("the add button") { main.findViewById<View>(R.id.fab_add_child) })
        val form = follow(main)
        assertTrue(form is CreateChildActivity)
        type(form, R.id.lastname, "Bernard")
        type(form, R.id.firstname, "Hugo")
        tap(form.findViewById(R.id.boyChoice))
        tap(form.findViewById(R.id.actionAddParent))
        // The parent dialog is found by its fragment tag, not through ShadowDialog.
        val parent = dialogView(form, "add_parent_dialog")
        tap(parent.findViewById(R.id.father))
        // The parent's fields are set with setText directly, not through type.
        parent.findViewById<EditText>(R.id.parentFirstname).setText("Luc")
        parent.findViewById<EditText>(R.id.parentPhone).setText("0601020304")
        tap(parent.findViewById(R.id.actionValider))
        // The form is answered still open and not sent, so callers can add a planning or submit it
        // themselves.
        return form
    }

    /** The home screen's add button opens the form, which creates the child on the server. */
    @Test fun addAChild() {
        val form = childForm("add-child@example.org")
        tap(form.findViewById(R.id.actionAddChild))
        val dialog = waitFor("the success dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        // single() fails if the form created no child or more than one.
        val child = childrenOf("add-child@example.org").single()
        assertEquals("Hugo", child.childFirstname)
        assertEquals("M", child.childSex)
        // No hours were entered in the form, yet five schedule entries are expected on the server.
        assertEquals(5, child.childSchedule.size)
        // Choosing father stores parentType 1, compared with 2 for the mother that childWithParent
        // sends.
        assertEquals(listOf("Luc" to 1), child.childParent.map { it.firstname to it.parentType })
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // Confirming the success dialog finishes the form.
        assertTrue(form.isFinishing)
    }

    /** "Ajouter un planning" builds a period and its week hours; the child is sent with that planning. */
    @Test fun addAChildWithAPlanning() {
        val form = childForm("planning-child@example.org")
        tap(form.findViewById(R.id.planning))
        tap(form.findViewById(R.id.add_new_planning))
        val planning = follow(form)
        tap(waitFor("the period step") { planning.findViewById<View>(R.id.select_alternate) })
        tap(planning.findViewById(R.id.validate_step))
        tap(waitFor("the hours step") { planning.findViewById<View>(R.id.planning_add_new_schedule) })
        // The week-hours picker is a MaterialDialog, and its custom view holds the day boxes.
        val hours = (ShadowDialog.getLatestDialog() as MaterialDialog).view
        tap(hours.findViewById(R.id.planning_check_mon))
        tap(hours.findViewById(R.id.validate_planning_time))
        tap(planning.findViewById(R.id.validate_step))
        waitFor("the summary step") { planning.findViewById<View>(R.id.periode_type) }
        tap(planning.findViewById(R.id.validate_step))
        // The planning screen's result code and intent are delivered to the form through
        // receiveResult. That is how the form's onActivityResult gets the planning here.
        shadowOf(form).receiveResult(planning.intent, shadowOf(planning).resultCode, shadowOf(planning).resultIntent)
        tap(form.findViewById(R.id.actionAddChild))
        val period = waitFor("the child on the server") { childrenOf("planning-child@example.org").singleOrNull() }.childPeriod.single()
        // The new period begins on the day the test runs.
        assertTrue(sameDay(period.begin!!, Date()))
        // Only Monday was ticked and no hours were changed, so the single entry is day "1" from
        // 08:00 to 18:00.
        assertEquals(listOf("1 08:00-18:00"), period.childSchedule.map { "${it.day} ${it.begin}-${it.end}" })
    }

    /** The profile's edit item opens the form filled with the child, whose change reaches the server. */
    @Test fun editAChild() {
        createAccount("edit-child@example.org")
        val id = childWithParent("edit-child@example.org", "Zoé")
        val profil = profile("edit-child@example.org", id)
        shadowOf(profil).clickMenuItem(R.id.action_edit_profil)
        val form = follow(profil)
        assertEquals("Zoé", form.findViewById<EditText>(R.id.firstname).text.toString())
        // Only the first name changes; the other fields keep what the form loaded from the child.
        type(form, R.id.firstname, "Zoéline")
        tap(form.findViewById(R.id.actionAddChild))
        // Waits until the stored child under the same id carries the new first name.
        waitFor("the change on the server") { server.store.children[id]!!.childFirstname.takeIf { it == "Zoéline" } }
        waitFor("the form to close") { form.isFinishing.takeIf { it } }
    }

    /** The profile's delete item asks, then deletes the child on the server and goes home. */
    @Test fun deleteAChild() {
        createAccount("delete-child@example.org")
        val id = createChild("delete-child@example.org", "Léo", "M")
        val profil = profile("delete-child@example.org", id)
        // Waits for the profile to show the name before the menu is used.
        waitFor("the child's name") { texts(profil).firstOrNull { it.contains("Léo") } }
        shadowOf(profil).clickMenuItem(R.id.action_delete_profil)
        val dialog = ShadowDialog.getLatestDialog()
        // The delete button sits inside the confirmation dialog, which is the latest dialog shown.
        tap(dialog.findViewById(R.id.deleteButton))
        waitFor("the child deleted") { (server.store.children[id] == null).takeIf { it } }
        // After the delete the profile starts the home screen and finishes itself.
        assertTrue(follow(profil) is MainActivity)
        assertTrue(profil.isFinishing)
    }

    /** The parents' tab lists the mother; her phone opens the dialer, her e-mail a mail app. */
    @Test fun callOrMailTheParents() {
        createAccount("contacts@example.org")
        val id = childWithParent("contacts@example.org", "Jade")
        val profil = profile("contacts@example.org", id)
        // Position 1 is the parents' tab; the generic type picks the page to wait for.
        val page = tab<ChildProfilContactFragment>(profil, 1)
        val item = row(page.requireView().findViewById(R.id.parent_list), 0)
        assertEquals("Anne Petit", item.findViewById<TextView>(R.id.parent_name).text.toString())
        tap(item.findViewById(R.id.action_phone))
        // The dialer intent's data is "tel:" followed by the phone number sent in childWithParent.
        assertEquals("tel:0612345678", shadowOf(profil).nextStartedActivity.data.toString())
        tap(item.findViewById(R.id.action_email))
        // The started intent wraps the mail intent in EXTRA_INTENT, the way a chooser does, so the
        // recipients are read from the inner intent.
        val mail = shadowOf(profil).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("anne.petit@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    /** The schedules' tab shows the contract's hours day by day. */
    @Test fun contractSchedules() {
        createAccount("schedules@example.org")
        val id = childWithParent("schedules@example.org", "Noé")
        val profil = profile("schedules@example.org", id)
        val page = tab<ScheduleFragment>(profil, 2).requireView()
        // trim() drops padding around the day's text, while Saturday, which has no contract hours,
        // must show exactly "—".
        assertEquals("08:00 - 17:30", page.findViewById<TextView>(R.id.monday).text.trim())
        assertEquals("08:00 - 17:30", page.findViewById<TextView>(R.id.friday).text.trim())
        assertEquals("—", page.findViewById<TextView>(R.id.saturday).text.toString())
    }

    /** Adds an absence in the holidays' tab [page], ending [days] from today, as a finger would; answers its dialog and end. */
    private fun addAbsence(page: View, days: Int): Pair<android.app.Dialog, Calendar> {
        tap(waitFor("the add button") { page.findViewById<View>(R.id.add_holidays).takeIf { it.isShown } })
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.ending_layout))
        // Tapping the end field opens a date picker on top of the absence dialog, so the latest
        // dialog is now the picker.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // days can be negative. For example, -3 gives an end three days before today, as
        // absenceEndingBeforeItStarts uses.
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        // Calendar months are zero-based on both sides, so MONTH is passed through without
        // shifting.
        picker.updateDate(end[Calendar.YEAR], end[Calendar.MONTH], end[Calendar.DAY_OF_MONTH])
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        tap(dialog.findViewById(R.id.validate))
        // The absence dialog is returned so a caller can check that a refused absence keeps it
        // open.
        return dialog to end
    }

    /** An absence period added from the holidays' tab is kept on the server and listed. */
    @Test fun absencePeriods() {
        createAccount("absences@example.org")
        val id = childWithParent("absences@example.org", "Lina")
        val profil = profile("absences@example.org", id)
        val page = tab<ChildProfilMainFragment>(profil, 3).requireView()
        val (_, end) = addAbsence(page, 7)
        val period = waitFor("the period on the server") { server.store.children[id]!!.childAbsencePeriod.firstOrNull() }
        // Compares by calendar day, so the time of day set by the picker does not matter.
        assertTrue(sameDay(end.time, period.end))
        val list = page.findViewById<RecyclerView>(R.id.holidays_list)
        // Waiting for the first row makes sure the list has loaded before its item count is read.
        row(list, 0)
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** An allergy added from the care tab's sheet is kept on the child and listed there. */
    @Test fun healthRecord() {
        createAccount("health@example.org")
        val id = childWithParent("health@example.org", "Emma")
        val profil = profile("health@example.org", id)
        // Position 5 is the care tab.
        val page = tab<ChildMedicalFragment>(profil, 5)
        val list = page.requireView().findViewById<RecyclerView>(R.id.health_list)
        // Row 0 is the allergy section's header; tapping it shows row 1 with the add button.
        tap(row(list, 0))
        tap(row(list, 1).findViewById(R.id.action_add_global))
        // The allergy sheet lives in the care page's child fragment manager, not the activity's.
        val sheet = waitFor("the allergy sheet") { page.childFragmentManager.findFragmentByTag("AllergieBottomSheetFragment")?.view }
        sheet.findViewById<EditText>(R.id.allergie_name).setText("Arachide")
        sheet.findViewById<EditText>(R.id.allergie_traitement).setText("Antihistaminique")
        tap(sheet.findViewById(R.id.action_validate_allergie))
        val allergy = waitFor("the allergy on the server") { server.store.children[id]!!.appAllergiesDiseasesList.firstOrNull() }
        assertEquals("Arachide" to "Antihistaminique", allergy.name to allergy.treatment)
        // Waits until the header shows a "1", meaning the list reloaded with the new allergy
        // counted.
        val header = waitFor("the list reloaded") { row(list, 0).takeIf { texts(it).any { t -> t.contains("1") } } }
        // Tapping the header again expands the reloaded section, so row 1 is now the allergy.
        tap(header)
        assertEquals("Arachide", row(list, 1).findViewById<TextView>(R.id.health_name).text.toString())
    }

    /** Supplies picked in the supplies tab's sheet are sent for the child and listed. */
    @Test fun supplies() {
        createAccount("supplies@example.org")
        val id = childWithParent("supplies@example.org", "Tom")
        val profil = profile("supplies@example.org", id)
        // Position 0 is the supplies tab.
        val page = tab<ChildProfilSupplyFragment>(profil, 0)
        tap(page.requireView().findViewById(R.id.add_supply))
        val sheet = waitFor("the supply sheet") { page.childFragmentManager.findFragmentByTag("AddSupplyBottomSheetFragment")?.view }
        val choices = sheet.findViewById<RecyclerView>(R.id.custom_supply_list)
        tap(row(choices, 0).findViewById(R.id.container))
        // The choice's label is read after the tap, and the same label must then appear in the
        // child's list.
        val picked = row(choices, 0).findViewById<TextView>(R.id.item_supply).text.toString()
        tap(sheet.findViewById(R.id.save_layout))
        val supply = waitFor("the supply on the server") { server.store.supplies.firstOrNull { it.childId == id } }
        val list = page.requireView().findViewById<RecyclerView>(R.id.supply_list)
        assertTrue(texts(row(list, 0)).contains(picked))
        // A supply that was just sent is stored unticked.
        assertEquals(0, supply.isCheck)
        // The page must show both the add label and the picked supply, counting only visible text
        // through AppDriver.texts.
        assertTrue(AppDriver.texts(page.requireView()).containsAll(listOf(profil.getString(R.string.add), picked)))
    }

    /** A second supply ticked off while the first one's message shows, then undone, stays on the server. */
    @Test fun secondSupplyDeletionUndone() {
        createAccount("supplies-undo@example.org")
        val id = childWithParent("supplies-undo@example.org", "Paul")
        // Both supplies are posted in one call, so the child starts with two stored supplies.
        call("POST", "postSuppliesList", """[{"childId":"$id","date":"2024-05-02T08:00:00","value":1},{"childId":"$id","date":"2024-05-02T09:00:00","value":2}]""")
        // The destructuring reads the first two supplies in the store's order, which the
        // assertions then tell apart by id.
        val (first, second) = server.store.supplies.filter { it.childId == id }.map { it.id }
        val profil = profile("supplies-undo@example.org", id)
        val list = tab<ChildProfilSupplyFragment>(profil, 0).requireView().findViewById<RecyclerView>(R.id.supply_list)
        waitFor("both supplies listed") { list.adapter?.itemCount?.takeIf { it == 2 } }
        // Row 0 is ticked twice. After the first tick the list can hold another supply at position
        // 0, so the second tap reaches the second supply while the first one's message still
        // shows.
        tap(row(list, 0).findViewById(R.id.item_supply_box))
        tap(row(list, 0).findViewById(R.id.item_supply_box))
        // The message named with the supply_coton string must be read before the server is
        // checked.
        AppDriver.readMessage(profil, profil.getString(R.string.delete_supply_message, profil.getString(R.string.supply_coton)))
        waitFor("the first supply ticked off on the server") { server.store.supplies.single { it.id == first }.takeIf { it.isCheck == 1 } }
        // The second supply must still be unticked on the server.
        assertEquals(0, server.store.supplies.single { it.id == second }.isCheck)
    }

    /** A supply ticked off with no network shows the supplies' error instead of passing for done. */
    @Test fun unsentSupplyTickShowsTheError() {
        createAccount("unsent-supply-tick@example.org")
        val id = childWithParent("unsent-supply-tick@example.org", "Léo")
        call("POST", "postSuppliesList", """[{"childId":"$id","date":"2024-05-02T08:00:00","value":1},{"childId":"$id","date":"2024-05-02T09:00:00","value":2}]""")
        val profil = profile("unsent-supply-tick@example.org", id)
        val page = tab<ChildProfilSupplyFragment>(profil, 0).requireView()
        val list = page.findViewById<RecyclerView>(R.id.supply_list)
        waitFor("both supplies listed") { list.adapter?.itemCount?.takeIf { it == 2 } }
        // Both ticks and the wait run inside AppDriver.offline, so the error must appear while the
        // supply has not been sent.
        AppDriver.offline {
            tap(row(list, 0).findViewById(R.id.item_supply_box))
            tap(row(list, 0).findViewById(R.id.item_supply_box))
            // The message view must show the supplies' error text rather than anything suggesting
            // the tick succeeded.
            waitFor("the error") { page.findViewById<TextView>(R.id.supply_message).text.toString().takeIf { it == profil.getString(R.string.supply_error) } }
        }
    }

    /** From the child's day: a supply picked in the sheet is still sent when the app went to the background before saving. */
    @Test fun suppliesPickedBeforeTheBackground() {
        createAccount("supplies2@example.org")
        val id = childWithParent("supplies2@example.org", "Eva")
        val main = logIn("supplies2@example.org")
        // The supplies screen is built directly with the child's id in its extra, and setup()
        // takes it to resumed.
        val screen = Robolectric.buildActivity(SupplyActivity::class.java, Intent(main, SupplyActivity::class.java).putExtra(SupplyActivity.CHILD_IDENTIFIER_KEY, id)).setup()
        tap(screen.get().findViewById(R.id.add_supply))
        val sheet = dialogView(screen.get(), "AddSupplyBottomSheetFragment")
        tap(row(sheet.findViewById(R.id.custom_supply_list), 0).findViewById(R.id.container))
        // The screen goes through pause, stop, restart and resume between picking and saving,
        // while the test keeps using the sheet view it found before.
        screen.pause().stop().restart().resume()
        tap(sheet.findViewById(R.id.save_layout))
        // Passes only once a supply for this child reaches the server after that cycle.
        waitFor("the supply on the server") { server.store.supplies.firstOrNull { it.childId == id } }
    }

    /** The drawer's planning shows each contract day of the children; a child's chip hides its days, not the other's. */
    @Test fun weekPlanning() {
        createAccount("planning@example.org")
        childWithParent("planning@example.org", "Noa")
        childWithParent("planning@example.org", "Eli")
        val main = logIn("planning@example.org")
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.child__planning, 0)
        // Runs the main looper 500 ms ahead, so the drawer's delayed switch to the planning can
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val page = waitFor("the planning") {
            (main as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is PlanningFragment && it.isResumed } as PlanningFragment?
        }
        val weekView = page.requireView().findViewById<View>(R.id.weekView)
        // Draws the week view onto an off-screen 400 by 800 bitmap before copying page.events. The
        // waits and checks below read the events after each draw.
        fun shown(): List<EventData> { weekView.draw(Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888))); return page.events.toList() }
        // Titles are the first name with the family initial; with family name Petit, Noa gives
        // "Noa P.".
        val days = waitFor("both children's days") { shown().takeIf { d -> d.map { it.title }.toSet() == setOf("Noa P.", "Eli P.") } }
        days.forEach {
            assertTrue(it.startTime[Calendar.DAY_OF_WEEK] in Calendar.MONDAY..Calendar.FRIDAY)
            // Start must be 8 * 60 = 480 minutes after midnight.
            assertEquals(8 * 60, it.startTime[Calendar.HOUR_OF_DAY] * 60 + it.startTime[Calendar.MINUTE])
            // End must be 17 * 60 + 30 = 1050 minutes after midnight.
            assertEquals(17 * 60 + 30, it.endTime[Calendar.HOUR_OF_DAY] * 60 + it.endTime[Calendar.MINUTE])
        }
        val chips = (0..1).map { row(page.requireView().findViewById(R.id.child_chip_recycle_list), it) }
        // Tapping Noa's chip hides only Noa's days, so only Eli's remain.
        tap(chips.first { texts(it).contains("Petit Noa") }.findViewById(R.id.child_chip))
        assertEquals(setOf("Eli P."), shown().map { it.title }.toSet())
        tap(chips.first { texts(it).contains("Petit Eli") }.findViewById(R.id.child_chip))
        // With both chips tapped, no event is left.
        assertTrue(shown().isEmpty())
    }

    /** A photo taken from the profile is uploaded and becomes the child's picture on the server. */
    @Test fun changeThePhoto() {
        createAccount("photo@example.org")
        val id = childWithParent("photo@example.org", "Rose")
        val profil = profile("photo@example.org", id)
        // The camera permission is granted ahead, and the capture intent is given a resolving
        // activity so the app can start it.
        shadowOf(profil.application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(profil.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        tap(profil.findViewById(R.id.takePicture))
        // The profile starts a chooser for a result, and the camera intent is inside it.
        val chooser = shadowOf(profil).nextStartedActivityForResult
        val camera = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = File(profil.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Image_Tmp.jpg")
        // Stands in for the camera by writing a 64 by 48 JPEG to DCIM/Image_Tmp.jpg before the
        // result is delivered.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(profil).receiveResult(chooser.intent, Activity.RESULT_OK, Intent())
        // Scheduled jobs are run on every poll, until the stored child has a non-empty picture
        // path.
        val url = waitFor("the picture on the server", 30_000) { AppDriver.runScheduledJobs(profil); server.store.children[id]!!.picturePath?.takeIf { it.isNotEmpty() } }
        // The picture path must end with the key of a file the server received.
        assertTrue(server.store.files.keys.any { url.endsWith(it) })
        waitFor("the success message") { texts(profil).contains(profil.getString(R.string.sync_picture_success)).takeIf { it } }
    }

    /** When Android recreates the profile while the camera is open: the photo taken is still uploaded. */
    @Test fun photoTakenWhileTheProfileIsRecreated() {
        createAccount("photo-recreated@example.org")
        val id = childWithParent("photo-recreated@example.org", "Iris")
        val main = logIn("photo-recreated@example.org")
        ActivityNavigator.openProfil(main, id)
        // The profile is built with Robolectric from the intent the home screen started, so the
        // test controls its lifecycle.
        val screen = Robolectric.buildActivity(ProfilActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        shadowOf(screen.get().application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(screen.get().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        tap(screen.get().findViewById(R.id.takePicture))
        val chooser = shadowOf(screen.get()).nextStartedActivityForResult
        // The photo file is written while the first instance is still alive, as a camera would
        // write it.
        File(screen.get().getExternalFilesDir(Environment.DIRECTORY_DCIM), "Image_Tmp.jpg").outputStream()
            .use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The profile is recreated after the camera was started.
        val profil = screen.recreate().get()
        // The result reaches the new instance, not the one that started the camera, with the
        // request code that was sent.
        profil.onActivityResult(chooser.requestCode, Activity.RESULT_OK, Intent())
        waitFor("the picture on the server") { AppDriver.runScheduledJobs(profil); server.store.children[id]!!.picturePath?.takeIf { it.isNotEmpty() } }
    }

    /** Rules: the form refuses a child without a name, then one without a parent; nothing is sent. */
    @Test fun childFormRefusals() {
        createAccount("refusals@example.org")
        val main = logIn("refusals@example.org")
        tap(waitFor("the add button") { main.findViewById<View>(R.id.fab_add_child) })
        val form = follow(main)
        // Sending an empty form must give the empty-name message first.
        tap(form.findViewById(R.id.actionAddChild))
        AppDriver.readMessage(form, form.getString(R.string.add_name__empty))
        type(form, R.id.lastname, "Moreau")
        type(form, R.id.firstname, "Lou")
        tap(form.findViewById(R.id.actionAddChild))
        // With names typed but no parent, the form must give the no-parent message.
        AppDriver.readMessage(form, form.getString(R.string.add_child__no_parent))
        assertTrue(childrenOf("refusals@example.org").isEmpty())
        // After refusals the send button is still enabled, so the user can try again.
        assertTrue(form.findViewById<View>(R.id.actionAddChild).isEnabled)
    }

    /** With a paid plan, archiving keeps the child on the server as archived and goes home. */
    @Test fun archiveAChild() {
        createAccount("archive@example.org")
        // A paid plan is given before the archive choice.
        givePlan("archive@example.org")
        val id = childWithParent("archive@example.org", "Mia")
        val profil = profile("archive@example.org", id)
        shadowOf(profil).clickMenuItem(R.id.action_delete_profil)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.archiveButton))
        // Polls until the server lists this id among the archived children.
        waitFor("the child archived") { (id in server.store.archivedChildren).takeIf { it } }
        assertTrue(follow(profil) is MainActivity)
        // An archived child is no longer among the account's children.
        assertTrue(childrenOf("archive@example.org").isEmpty())
    }

    /** Rule: once the subscription has expired, archiving shows the premium dialog and the child stays. */
    @Test fun archiveNeedsASubscription() {
        createAccount("archive-expired@example.org")
        val id = childWithParent("archive-expired@example.org", "Lise")
        server.store.accountByEmail("archive-expired@example.org")!!.user.subscription =
            DalrelioSubscription(SubscriptionStatus.SUBSCRIPTION_EXPIRED.label, "ANDROID", Date())
        val profil = profile("archive-expired@example.org", id)
        shadowOf(profil).clickMenuItem(R.id.action_delete_profil)
        val choice = ShadowDialog.getLatestDialog()
        tap(choice.findViewById(R.id.archiveButton))
        val premium = ShadowDialog.getLatestDialog()
        // The premium dialog is a different dialog opened on top of the choice, and both are
        // showing.
        assertTrue(premium !== choice && premium.isShowing && choice.isShowing)
        assertEquals(profil.getString(R.string.dialog_premium_title), shadowOf(premium).title)
        // The child must not have reached the archived list.
        assertTrue(id !in server.store.archivedChildren)
    }

    /** Rule: an absence that ends before it starts is refused with a message, and nothing is sent. */
    @Test fun absenceEndingBeforeItStarts() {
        createAccount("absence-order@example.org")
        val id = childWithParent("absence-order@example.org", "Ines")
        val profil = profile("absence-order@example.org", id)
        val page = tab<ChildProfilMainFragment>(profil, 3).requireView()
        // An end three days before today must be refused.
        val (dialog, _) = addAbsence(page, -3)
        // The refusal is shown as a toast with the period-start error text.
        assertEquals(profil.getString(R.string.planning_period_start_error), ShadowToast.getTextOfLatestToast())
        // The absence dialog stays open after the refusal.
        assertTrue(dialog.isShowing)
        assertTrue(server.store.children[id]!!.childAbsencePeriod.isEmpty())
    }

    /** A sickness that had an end, edited with its end switched off, is saved without an end. */
    @Test fun sicknessEndRemoved() {
        createAccount("sickness@example.org")
        val id = childWithParent("sickness@example.org", "Zoé")
        val begin = Date()
        // The end is 3 * 86,400,000 ms after the start, three days later.
        val sickness = Sickness(id, server.store.newId(), begin, Date(begin.time + 3 * 86_400_000L), "Varicelle")
        // The sickness is added to the stored child directly, so the profile loads it from the
        // server.
        server.store.children[id]!!.sicknessList.add(sickness)
        val profil = profile("sickness@example.org", id)
        val page = tab<ChildMedicalFragment>(profil, 5)
        val list = page.requireView().findViewById<RecyclerView>(R.id.health_list)
        tap(row(list, 1))
        // Row 1 is tapped first, then row 2 opens the sickness sheet.
        tap(row(list, 2))
        val sheet = waitFor("the sickness sheet") { page.childFragmentManager.findFragmentByTag("SicknessBottomSheetFragment")?.view }
        // Switching off the end must make the sickness save without an end date.
        tap(sheet.findViewById(R.id.end_sickness_swithc))
        tap(sheet.findViewById(R.id.action_validate_sickness))
        // Waits for the stored sickness to be a different object from the one the test added,
        // meaning the server replaced it.
        val saved = waitFor("the sickness on the server") { server.store.children[id]!!.sicknessList.single().takeIf { it !== sickness } }
        assertEquals(null, saved.end)
    }
}
