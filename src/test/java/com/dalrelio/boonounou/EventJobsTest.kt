/*
 * Drives the app's child-day screens end to end under Robolectric against the shared stub server.
 * Each test seeds accounts, children, arrivals and events through AppDriver calls, logs in, then
 * taps views and dialogs. It then polls the server's store or the UI until the expected record,
 * message or closing screen appears. The stub server is started once for the class, and
 * AppDriver.endProcess runs after every test. Helpers build an arrived child, open its screen from
 * the home list and find the dialog currently shown.
 */
package com.dalrelio.boonounou

import android.Manifest
import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import org.robolectric.Robolectric
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.ui.screen.child.eventdialog.GroupedActivityDialog
import com.dalrelio.boonounou.ui.screen.createcustomevent.CreateCustomEventActivity
import com.dalrelio.boonounou.ui.screen.groupedevent.GroupedEventActivity
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityCategory
import unnamed.ActivityIcon
import unnamed.OtherPresenceFragment
import unnamed.ChildStateFragment
import unnamed.DepartureDialog
import unnamed.IconsPickerDialogFragment
import unnamed.ParentType
import unnamed.PauseFragment
import unnamed.SleepingEventFragment
import org.robolectric.shadows.ShadowToast
import unnamed.ShowPictureBottomSheetFragment
import java.io.ByteArrayOutputStream
import java.io.File
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import com.dalrelio.boonounou.AppDriver.waitFor
import com.dalrelio.boonounou.ui.screen.child.ChildActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import unnamed.EventType
import unnamed.MealEventFragment
import unnamed.MealEventType
import java.util.Calendar

/** The day of a present child, from the home screen, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    companion object {
        /**
         * The bare reference to server is the whole body. Evaluating it once before any test is
         * all this hook does, so every test meets the same server and store.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * Runs after each test, so one test's process state is not carried into the next.
     */
    @After fun endProcess() = AppDriver.endProcess()

    /**
     * Zeroes hour, minute, second and millisecond of the current local time. The result is
     * midnight today, an arrival time that is always earlier than any event the test creates later
     * that day.
     */
    private fun startOfToday() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** A child of a new account, arrived this morning as the arrival screen records it (postArrival). */
    private fun arrivedChild(email: String, firstname: String): String {
        // The account must exist before a child can be created for it and before logIn can use the
        // same email.
        createAccount(email)
        val child = createChild(email, firstname)
        // Records the arrival straight on the server, with isPresence 0, so the child already
        // counts as arrived when the app first loads the home list.
        call("PUT", "postArrival", """{"childId":"$child","date":"${StubServer.formatDate(startOfToday())}","isPresence":0}""")
        return child
    }

    /** Logs in and taps the child's row on the home screen; answers the screen it opens. */
    private fun openChild(email: String): Activity {
        val main = logIn(email)
        val list = main.findViewById<RecyclerView>(R.id.childRecycleView)
        // Robolectric performs no layout pass on its own, so the list is measured and laid out at
        // a fixed 1080x1920 on every poll. Until that happens findViewHolderForAdapterPosition
        // answers null, and waitFor keeps polling.
        val row = waitFor("the child's row") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) }
        tap(row.itemView)
        // follow answers the activity that main started, which is the child's screen the tapped
        // row opened.
        return follow(main)
    }

    /** The dialog fragment last shown on [activity] or on one of its fragments. */
    private fun dialog(activity: Activity): DialogFragment = waitFor("the dialog") {
        // Walks each fragment manager recursively into childFragmentManager, so dialogs shown from
        // inside a fragment are found as well as those on the activity.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Only a DialogFragment whose view exists counts, so a dialog that is added but not yet
        // created is not returned. When several qualify, the last in manager order wins.
        all((activity as FragmentActivity).supportFragmentManager).lastOrNull { it is DialogFragment && it.view != null } as DialogFragment?
    }

    /** An arrived child's row opens its day; the meal dialog, validated, sends the meal (postEvent). */
    @Test fun mealOfAPresentChild() {
        val child = arrivedChild("meal@example.org", "Lina")
        val screen = openChild("meal@example.org")
        assertTrue(screen is ChildActivity)
        // Lets pending work settle after the screen opens, before the meal tile is tapped.
        AppDriver.idle()
        tap(screen.findViewById(R.id.eventRepas))
        val meal = dialog(screen) as MealEventFragment
        // The meal is validated as the dialog presents it. The assertions below therefore show
        // that its preset subtype is MealEventType.GOOD.
        tap(meal.requireView().findViewById(R.id.actionValider))
        // firstOrNull answers null until the app's postEvent reaches the store, so waitFor repeats
        // until the meal for this child is there.
        val event = waitFor("the meal on the server") { server.store.events.firstOrNull { it.childId == child } }
        assertEquals(EventType.MEAL.id, event.type)
        assertEquals(MealEventType.GOOD.value, event.subType)
    }

    /** The nap: the rest tile asks for the child's last sleep (none yet) and opens the sleep dialog, which sends SLEEP. */
    @Test fun napOfAPresentChild() {
        val child = arrivedChild("nap@example.org", "Nina")
        val screen = openChild("nap@example.org")
        // The rest tile opens SleepingEventFragment even though the child has no earlier sleep
        // recorded.
        tap(screen.findViewById(R.id.eventRepos))
        val nap = dialog(screen) as SleepingEventFragment
        tap(nap.requireView().findViewById(R.id.sleepingActionValider))
        val event = waitFor("the nap on the server") { server.store.events.firstOrNull { it.childId == child } }
        assertEquals(EventType.SLEEP.id, event.type)
    }

    /** The pause (the child leaves with a parent for a while): sent, it closes the child's screen (the child is away for a while). */
    @Test fun pauseClosesTheChildsScreen() {
        val child = arrivedChild("pause@example.org", "Paul")
        // A father is added to the stored child before the app loads it, so the pause dialog has a
        // parent to offer.
        server.store.children[child]!!.childParent.add(Parent(id = "p-$child", firstname = "Marc", parentType = ParentType.FATHER.code))
        val screen = openChild("pause@example.org")
        tap(screen.findViewById(R.id.eventPause))
        val pause = dialog(screen) as PauseFragment
        tap(pause.requireView().findViewById(R.id.actionValider))
        val event = waitFor("the pause on the server") { server.store.events.firstOrNull { it.childId == child } }
        assertEquals(EventType.PAUSE.id, event.type)
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor("the child's screen to close") { screen.isFinishing.takeIf { it } }
    }

    /** A pause reopened from the timeline and saved again keeps the parent it was saved with, not the first one. */
    @Test fun pauseReopenedKeepsItsParent() {
        val child = arrivedChild("pause2@example.org", "Rose")
        // Mother first, father second. The saved pause names the father, so a dialog that fell
        // back to the first parent would change value and fail the final assertion.
        server.store.children[child]!!.childParent.addAll(listOf(Parent(id = "m-$child", firstname = "Anne", parentType = ParentType.MOTHER.code),
            Parent(id = "f-$child", firstname = "Marc", parentType = ParentType.FATHER.code)))
        val now = StubServer.formatDate(java.util.Date())
        // The pause is posted directly, with begin and end both now and value f-$child, so it is
        // already on the timeline when the screen opens.
        call("PUT", "postEvent", """{"childId":"$child","begin":"$now","end":"$now","type":15,"subType":0,"message":"Pause","comment":"","value":"f-$child"}""")
        val screen = openChild("pause2@example.org") as ChildActivity
        // Tab index 1 holds the timeline list, eventList, where the posted pause is shown.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.childActivityTabLayout).getTabAt(1)!!.select()
        val list = screen.findViewById<RecyclerView>(R.id.eventList)
        // The pause is taken from adapter position 1. The list is laid out on every poll, as on
        // the home screen, until that holder exists.
        val row = waitFor("the pause row") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(1)?.itemView }
        // A long click on a timeline row reopens the saved event in its dialog.
        row.performLongClick()
        val pause = dialog(screen) as PauseFragment
        pause.requireView().findViewById<android.widget.EditText>(R.id.pauseComment).setText("Retour à 15h")
        tap(pause.requireView().findViewById(R.id.actionValider))
        // single requires exactly one event for the child, so saving again must replace the posted
        // pause and not add a second one. takeIf waits until the stored comment is the new text.
        val event = waitFor("the pause saved again") { server.store.events.single { it.childId == child }.takeIf { it.comment == "Retour à 15h" } }
        assertEquals("f-$child", event.value)
    }

    /** Rule: an event timed before the child's arrival is refused with its message, and nothing is sent. */
    @Test fun eventBeforeTheArrivalIsRefused() {
        createAccount("early@example.org")
        val child = createChild("early@example.org", "Inès")
        // Today at 23:59 is almost always later than the moment the meal is validated, so the meal
        // is timed before the arrival.
        val late = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }.time
        call("PUT", "postArrival", """{"childId":"$child","date":"${StubServer.formatDate(late)}","isPresence":0}""")
        val screen = openChild("early@example.org")
        tap(screen.findViewById(R.id.eventRepas))
        // The meal dialog is validated with its default time, which is earlier than the recorded
        // arrival.
        tap(dialog(screen).requireView().findViewById(R.id.actionValider))
        // Polls until the latest toast is exactly the app's event_before_arrival_error string. An
        // earlier or different toast does not satisfy it.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.event_before_arrival_error) } }
        // The refusal must also leave the store without any event for this child.
        assertTrue(server.store.events.none { it.childId == child })
    }

    /** Rule: a child without a known parent can't be handed over; the dialog closes with its message. */
    @Test fun departureWithoutAParentIsNotSent() {
        val child = arrivedChild("noparent@example.org", "Tom")
        val screen = openChild("noparent@example.org")
        tap(screen.findViewById(R.id.eventDepart))
        // With no parent stored, tapping departure shows launch_sleeping_dialog_error, the string
        // resource this assertion compares against.
        waitFor("the message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.launch_sleeping_dialog_error) } }
        assertTrue((screen as FragmentActivity).supportFragmentManager.fragments.none { it is DepartureDialog })
        // Presence records remain, but none for this child may carry a departure.
        assertTrue(server.store.presences.none { it.childId == child && it.departure != null })
    }

    /** The departure dialog, with the parent who takes the child, closes the day's presence (postDeparture). */
    @Test fun departureWithAParent() {
        val child = arrivedChild("leave@example.org", "Hugo")
        server.store.children[child]!!.childParent.add(Parent(id = "p-$child", firstname = "Sophie", parentType = ParentType.MOTHER.code))
        val screen = openChild("leave@example.org")
        tap(screen.findViewById(R.id.eventDepart))
        val departure = dialog(screen) as DepartureDialog
        tap(departure.requireView().findViewById(R.id.departureActionValider))
        val presence = waitFor("the departure on the server") { server.store.presences.firstOrNull { it.childId == child && it.departure != null } }
        // The only parent offered is the mother added above, and the presence must record her id
        // as departureParent.
        assertEquals("p-$child", presence.departureParent)
        waitFor("the child's screen to close") { screen.isFinishing.takeIf { it } }
    }

    /** At night: a child arrived for the night with no expected departure leaves with a parent (postNightDeparture). */
    @Test fun nightDepartureWithoutExpectedTime() {
        createAccount("night@example.org")
        val child = createChild("night@example.org", "Léa")
        // A night arrival lands in nightPresences instead of presences, and that is where the
        // departure is looked for below.
        call("PUT", "postNightArrival", """{"childId":"$child","date":"${StubServer.formatDate(startOfToday())}","isPresence":0}""")
        server.store.children[child]!!.childParent.add(Parent(id = "p-$child", firstname = "Sophie", parentType = ParentType.MOTHER.code))
        val screen = openChild("night@example.org")
        tap(screen.findViewById(R.id.eventDepart))
        tap(dialog(screen).requireView().findViewById(R.id.departureActionValider))
        val night = waitFor("the night departure on the server") { server.store.nightPresences.firstOrNull { it.childId == child && it.departure != null } }
        assertEquals("p-$child", night.departureParent)
    }

    /** The picture tile opens the chooser; the gallery's answer shows the picture, sent is uploaded and posted. */
    @Test fun pictureFromTheGallery() {
        val child = arrivedChild("photo@example.org", "Jade")
        // givePlan precedes opening the screen, so the plan is in place when the picture tile is
        // used.
        givePlan("photo@example.org")
        val screen = openChild("photo@example.org")
        val app = screen.application
        // The camera permission is granted ahead of time, so tapping the tile reaches the chooser
        // instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Without an activity registered for ACTION_PICK on the image content URI, the package
        // manager resolves nothing for a gallery. This entry gives the chooser that target.
        shadowOf(app.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.gallery"; name = "Gallery" }
        })
        tap(screen.findViewById(R.id.eventPicture))
        // Robolectric records the launch instead of starting it; the recorded intent must be a
        // chooser.
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(png()) }
        // Hands the chooser's result straight back to the screen: RESULT_OK with a file Uri to the
        // PNG written in the cache directory.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val sheet = waitFor("the picture sheet") { (screen as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is ShowPictureBottomSheetFragment } }
        tap(sheet.requireView().findViewById(R.id.sendPicture))
        // Uploading goes through scheduled jobs, so runScheduledJobs is driven on each poll, with
        // a longer limit of 30_000 passed to waitFor.
        val event = waitFor("the picture on the server", 30_000) { AppDriver.runScheduledJobs(app); server.store.events.firstOrNull { it.childId == child } }
        assertEquals(EventType.PICTURE.id, event.type)
        // The event's value must end with the key of a file the server stored, which ties the
        // posted event to the uploaded picture.
        assertTrue(server.store.files.keys.any { event.value!!.endsWith(it) })
    }


    /** A small PNG, as a gallery would hand back. */
    private fun png(): ByteArray {
        // A 64x48 ARGB_8888 bitmap filled with one color, small enough to write quickly.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 140, 200)) }
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** A child whose weekly schedule has only tomorrow opens from its card on its own page; "back" sends the child's return (postEvent). */
    @Test fun childExpectedAnotherDayComesBack() {
        val minder = createAccount("other@example.org")
        // ISO day number, Monday 1 to Sunday 7. On a Sunday, for example, tomorrow is Monday and
        // this is 1, so the schedule excludes today.
        val tomorrow = java.time.LocalDate.now().plusDays(1).dayOfWeek.value
        // The child is created through postChild, with no parents and only tomorrow's hours. Its
        // id is read from the JSON reply.
        val child = com.google.gson.JsonParser.parseString(call("POST", "postChild", """{"childminderId":"$minder","name":"Petit","firstname":"Emma","sex":"F",
            "birthday":"2023-03-01T00:00:00+0100","parents":[],"childSchedule":[{"day":"$tomorrow","begin":"08:00","end":"17:30"}]}""")).asJsonObject["id"].asString
        val screen = openChild("other@example.org")
        // A child not expected today opens on OtherPresenceFragment instead of the day's tiles.
        waitFor("the other-day page") { (screen as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is OtherPresenceFragment } }
        tap(screen.findViewById(R.id.arrivalLayout))
        val back = dialog(screen) as ChildStateFragment
        tap(back.requireView().findViewById(R.id.actionValider))
        val event = waitFor("the return on the server") { server.store.events.firstOrNull { it.childId == child } }
        // Validating ChildStateFragment stores a RESUME event; the child's screen then closes.
        assertEquals(EventType.RESUME.id, event.type)
        waitFor("the child's screen to close") { screen.isFinishing.takeIf { it } }
    }

    /** The home menu's grouped event, for all the present children, posts one activity to each (postEventList). */
    @Test fun oneActivityForSeveralChildren() {
        val first = arrivedChild("group@example.org", "Léo")
        givePlan("group@example.org")
        val second = createChild("group@example.org", "Zoé")
        call("PUT", "postArrival", """{"childId":"$second","date":"${StubServer.formatDate(startOfToday())}","isPresence":0}""")
        val main = logIn("group@example.org")
        // The menu is only used once the current user holds both present children, so the grouped
        // screen lists two.
        waitFor("the present children") { BooNounouApplication.getCurrentUser()?.childList?.takeIf { it.size == 2 } }
        AppDriver.idle()
        shadowOf(main).clickMenuItem(R.id.action__grouped_activity)
        val screen = follow(main)
        assertTrue(screen is GroupedEventActivity)
        // Ticks every child at once, so the activity is meant for both.
        tap(screen.findViewById(R.id.allCheckBox))
        val tiles = screen.findViewById<RecyclerView>(R.id.groupedActivityList)
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920)
        // The tile's position is PAINT's index in ActivityCategory.values(), so the test relies on
        // the grid listing categories in enum order.
        tap(tiles.findViewHolderForAdapterPosition(ActivityCategory.values().indexOf(ActivityCategory.PAINT))!!.itemView)
        val activity = dialog(screen) as GroupedActivityDialog
        tap(activity.requireView().findViewById(R.id.actionValider))
        // Waits until exactly two events exist for these two children, one each, sent through
        // postEventList.
        val events = waitFor("the events on the server") { server.store.events.filter { it.childId in setOf(first, second) }.takeIf { it.size == 2 } }
        assertTrue(events.all { it.type == EventType.GROUPED_ACTIVITY.id && it.subType == ActivityCategory.PAINT.id })
    }

    /**
     * Rules: an activity with no child ticked opens no dialog and sends nothing; the account's own activities
     * load without a message, and one added (no child needed) closes its dialog and says so.
     */
    @Test fun groupedActivityNeedsAChild() {
        val child = arrivedChild("nobody@example.org", "Lou")
        givePlan("nobody@example.org")
        // The account's own activity is posted before login, so the grouped screen loads it from
        // the server.
        call("POST", "postChildminderActivity", """{"label":"Pâte à sel","childminder":"${server.store.accountByEmail("nobody@example.org")!!.id}"}""")
        val main = logIn("nobody@example.org")
        waitFor("the present child") { BooNounouApplication.getCurrentUser()?.childList?.takeIf { it.isNotEmpty() } }
        shadowOf(main).clickMenuItem(R.id.action__grouped_activity)
        val screen = follow(main) as FragmentActivity
        val tiles = screen.findViewById<RecyclerView>(R.id.groupedActivityList)
        // Layout is forced on each poll, and takeIf turns false into null until the label appears
        // among the screen's texts.
        waitFor("the account's activity") { tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920); AppDriver.texts(screen).contains("Pâte à sel").takeIf { it } }
        val updated = screen.getString(R.string.add_activity_custom_success)
        // Loading the account's activities must not show the add-success message; only adding one
        // does.
        assertTrue(!AppDriver.texts(screen).contains(updated))
        tap(tiles.findViewHolderForAdapterPosition(ActivityCategory.values().indexOf(ActivityCategory.PAINT))!!.itemView)
        // Tapping PAINT with no child ticked must give grouped_event_no_child_selected.
        AppDriver.readMessage(screen, screen.getString(R.string.grouped_event_no_child_selected))
        assertTrue(screen.supportFragmentManager.fragments.none { it is GroupedActivityDialog })
        assertTrue(server.store.events.none { it.childId == child })
        // The ADD tile, also found by its enum index, opens the add dialog without any child
        // ticked.
        tap(tiles.findViewHolderForAdapterPosition(ActivityCategory.values().indexOf(ActivityCategory.ADD))!!.itemView)
        // The screen exposes its add dialog directly, and its view holds the label field and OK
        // button.
        val add = (screen as GroupedEventActivity).getAddActivityDialog()!!
        add.view.findViewById<android.widget.EditText>(R.id.activity_label).setText("Cuisine")
        tap(add.view.findViewById(R.id.okButton))
        waitFor("the update message") { AppDriver.texts(screen).contains(updated).takeIf { it } }
        // Once the success text is shown, the dialog must already be closed and the new label
        // stored.
        assertTrue(!add.isShowing)
        assertTrue(server.store.activities.any { it.label == "Cuisine" })
    }

    /** The custom event screen shows the icon picked; validating without a name shows the name's error. */
    @Test fun customActivityTypeWithAnIcon() {
        createAccount("custom@example.org")
        logIn("custom@example.org")
        // Login comes first, and the custom event screen is then started on its own instead of
        // through a menu.
        val screen = AppDriver.start(CreateCustomEventActivity::class.java) as FragmentActivity
        tap(screen.findViewById(R.id.select_icone))
        val picker = dialog(screen) as IconsPickerDialogFragment
        val icons = picker.requireView().findViewById<RecyclerView>(R.id.icone_list)
        icons.measure(0, 0); icons.layout(0, 0, 1080, 1920)
        // Picker position 1 is compared below with ActivityIcon.values()[1], so the picker is
        // assumed to list icons in enum order.
        tap(icons.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(picker.requireView().findViewById(R.id.validate))
        val image = screen.findViewById<ImageView>(R.id.custom_event_image)
        // createdFromResId gives the resource the shown drawable came from, so the image must come
        // from the picked icon's iconRes.
        assertEquals(ActivityIcon.values()[1].iconRes, shadowOf(image.drawable).createdFromResId)
        // The screen must show the text Valider.
        assertTrue(AppDriver.texts(screen).contains("Valider"))
        tap(screen.findViewById(R.id.action_validate))
        val layout = screen.findViewById<TextInputLayout>(R.id.custom_event_name_layout)
        // Validating with the name left empty sets custom_event_name_error on the name's
        // TextInputLayout.
        assertEquals(screen.getString(R.string.custom_event_name_error), layout.error)
    }
}
