/*
 * Drives the app's timeline, history, resume and day-note screens under Robolectric against the
 * stub server, then asserts on both the laid-out views and the server's store. Each test seeds its
 * data in one of two ways: through the same HTTP calls the app makes (call with postArrival or
 * postEvent), or straight into server.store. Each test uses its own account email, so children
 * from other tests never show on its home screen. Dates are built from today with fixed hours, and
 * iso renders them in the form those request bodies carry. The helpers rows, card and
 * dialogFragment query views inside waitFor, because the screens fill in only after the app's own
 * requests are answered.
 */
package com.dalrelio.boonounou

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrelio.boonounou.AppDriver.call
import com.dalrelio.boonounou.AppDriver.createAccount
import com.dalrelio.boonounou.AppDriver.createChild
import com.dalrelio.boonounou.AppDriver.follow
import com.dalrelio.boonounou.AppDriver.logIn
import com.dalrelio.boonounou.AppDriver.server
import com.dalrelio.boonounou.AppDriver.tap
import com.dalrelio.boonounou.AppDriver.texts
import com.dalrelio.boonounou.AppDriver.type
import com.dalrelio.boonounou.AppDriver.waitFor
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.ui.custom.TimeTextView
import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity
import com.dalrelio.boonounou.ui.screen.child.ChildActivity
import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment
import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity
import com.dalrelio.boonounou.ui.screen.daysummaryconsultation.DaySummaryConsultationActivity
import com.dalrelio.boonounou.ui.screen.resume.ResumeActivity
import com.dalrelio.boonounou.ui.screen.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.sameDay
import unnamed.ActivityCategory
import unnamed.getDateAsString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A child's timeline, history, late events, day summaries and notes, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class TimelineJobsTest {
    /**
     * Touching server here, before any test runs, makes sure the stub server exists before the
     * first activity is started.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After fun endProcess() = AppDriver.endProcess()

    /**
     * Local time with no zone and no fraction of a second, pinned to Locale.US so the digits stay
     * ASCII whatever the device locale; nine o'clock gives a string ending in T09:00:00.
     */
    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)

    /** [days] from today at [hour]:00 (fixed hours, so a run near midnight keeps its days). */
    private fun day(days: Int, hour: Int): Date = Calendar.getInstance().apply {
        // Calendar.add rolls the month and year over as needed, so day(-1, h) on the first of a
        // month lands on the previous month's last day. Seconds are zeroed, but milliseconds are
        // left as they were.
        add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.time

    private fun today(hour: Int) = day(0, hour)

    private fun yesterday(hour: Int) = day(-1, hour)

    /** An arrival (and a departure) as the presence screens send them (postArrival). */
    private fun arrival(child: String, at: Date, departure: Date? = null) {
        // With a departure, the fragment starts with a comma and is spliced in after isPresence,
        // so the JSON stays valid; without one it adds nothing.
        val leave = departure?.let { ""","departure":"${iso(it)}"""" } ?: ""
        // The expected departure is always eight hours after the arrival (8 × 3,600,000 ms), so an
        // arrival at 9:00 expects 17:00.
        call("PUT", "postArrival", """{"childId":"$child","date":"${iso(at)}","expectedDepartureTime":"${iso(Date(at.time + 8 * 3_600_000))}","isPresence":0$leave}""")
    }

    /** A change (type 3, dry nappy) as the event dialogs send it (postEvent). */
    private fun change(child: String, at: Date) {
        // begin and end are the same instant. subType starts at 0, which departedChildResume
        // relies on when it waits for the subType to change.
        call("PUT", "postEvent", """{"childId":"$child","begin":"${iso(at)}","end":"${iso(at)}","type":3,"subType":0,"message":"Couche sèche","comment":"RAS","value":""}""")
    }

    /** The rows of a timeline list, once [count] of them are laid out. */
    private fun rows(list: RecyclerView, count: Int): List<View> = waitFor("$count timeline rows") {
        // A RecyclerView binds view holders only during layout, so the list is measured 1080 px
        // wide and up to 6000 px tall and laid out again on every try. A shorter height would
        // leave later rows unbound, and findViewHolderForAdapterPosition would return null for
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        // The rows count only when each position below count has a holder and the adapter holds
        // exactly count items. A third row when two are expected therefore keeps the wait going,
        // as does one row still missing.
        list.layout(0, 0, 1080, list.measuredHeight)
        (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .takeIf { it.size == count && list.adapter?.itemCount == count }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.title).text.toString()

    /** The home screen's card of the account's only child. */
    private fun card(main: Activity): View = waitFor("the child card") {
        val list = main.findViewById<RecyclerView>(R.id.childRecycleView)
        // This is the same forced layout as in rows, capped at 4000 px. Position 0 is taken as the
        // card, which fits accounts made with one child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)?.itemView
    }

    /** The open dialog fragment of [activity] (event forms). */
    private fun dialogFragment(activity: FragmentActivity): View = waitFor("the event form") {
        // Takes the last dialog fragment in the manager's list; its view stays null until the
        // dialog has been inflated, so the wait goes on until then.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view
    }

    /** Taps OK in the confirmation dialog that is showing (dialog_delete_event). */
    private fun confirm() {
        // Only a dialog that is still showing counts, so an earlier dismissed dialog returned by
        // getLatestDialog does not end the wait.
        val dialog = waitFor("the confirmation dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        tap(dialog.findViewById(R.id.okButton))
    }

    /** The search screen of the only child, opened from its card, showing [day]. */
    private fun searchDay(email: String, day: Date): SearchActivity {
        val main = logIn(email)
        tap(card(main).findViewById(R.id.search))
        val search = follow(main) as SearchActivity
        tap(search.findViewById(R.id.calendar))
        // The calendar button is expected to open a DatePickerDialog; any other latest dialog, or
        // none, keeps the wait going.
        val picker = waitFor("the date picker") { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        val c = Calendar.getInstance().apply { time = day }
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog.updateDate takes, so
        // the month passes through as it is.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        // updateDate only moves the picker; clicking the positive button is what hands the chosen
        // date to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // AppDriver.idle runs after the click, before the caller reads the list for that date.
        AppDriver.idle()
        return search
    }

    /** The child's timeline tab shows today's arrival and change; the change is deleted from it. */
    @Test fun todaysTimelineCorrected() {
        createAccount("todays-timeline-corrected@example.org")
        val lea = createChild("todays-timeline-corrected@example.org", "Léa")
        arrival(lea, today(9))
        change(lea, today(10))
        val main = logIn("todays-timeline-corrected@example.org")
        tap(card(main))
        val child = follow(main) as ChildActivity
        // Tab index 1 holds the timeline here. After it is selected and the app is idled, single()
        // requires exactly one TimelineFragment to be attached.
        child.findViewById<TabLayout>(R.id.childActivityTabLayout).getTabAt(1)!!.select()
        AppDriver.idle()
        val timeline = child.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
        val rows = rows(timeline.requireView().findViewById(R.id.eventList), 2)
        // The rows come in time order: the 9:00 arrival comes before the 10:00 change.
        assertEquals(listOf(child.getString(R.string.arriver), child.getString(R.string.event_label_change)), rows.map { title(it) })
        // The trash tap comes first; only after it does tapping the second row's icon bring up the
        // confirmation dialog. The rows are looked up again instead of being reused, since the
        // earlier views may no longer be bound.
        tap(timeline.requireView().findViewById(R.id.trash))
        tap(rows(timeline.requireView().findViewById(R.id.eventList), 2)[1].findViewById(R.id.eventIcone))
        confirm()
        // none{}.takeIf{it} yields null while any event for the child remains, so the wait ends
        // only once the server has removed the change.
        waitFor("the change deleted on the server") { server.store.events.none { it.childId == lea }.takeIf { it } }
        // Deleting the change leaves the arrival's presence in place: exactly one remains.
        assertEquals(1, server.store.presences.count { it.childId == lea })
    }

    /** The card's search opens the history; yesterday's change shows there and is deleted from it. */
    @Test fun historyByDate() {
        createAccount("history-by-date@example.org")
        val tom = createChild("history-by-date@example.org", "Tom", "M")
        // The 17:00 departure gives the history a third row, after the 8:00 arrival and the 10:00
        // change.
        arrival(tom, yesterday(8), yesterday(17))
        change(tom, yesterday(10))
        // Noon only serves to pick yesterday in the date picker; the hour plays no part.
        val search = searchDay("history-by-date@example.org", yesterday(12))
        val rows = rows(search.findViewById(R.id.eventList), 3)
        assertEquals(listOf(search.getString(R.string.arriver), search.getString(R.string.event_label_change), search.getString(R.string.depart)),
            rows.map { title(it) })
        assertEquals("Couche sèche", rows[1].findViewById<TextView>(R.id.message).text.toString())
        tap(search.findViewById(R.id.trash))
        tap(rows(search.findViewById(R.id.eventList), 3)[1].findViewById(R.id.eventIcone))
        confirm()
        waitFor("the change deleted on the server") { server.store.events.none { it.childId == tom }.takeIf { it } }
        // Waiting for exactly two rows shows that the history list itself dropped the deleted
        // change, and not just the server.
        rows(search.findViewById(R.id.eventList), 2)
    }

    /** From yesterday's history, "add event" records a change on that day. */
    @Test fun addEventAfterTheFact() {
        createAccount("add-event-after-the-fact@example.org")
        val zoe = createChild("add-event-after-the-fact@example.org", "Zoé")
        arrival(zoe, yesterday(8), yesterday(17))
        val search = searchDay("add-event-after-the-fact@example.org", yesterday(12))
        // Waiting for the arrival and departure rows makes sure the day has loaded before
        // add_event is tapped.
        rows(search.findViewById(R.id.eventList), 2)
        tap(search.findViewById(R.id.add_event))
        val add = follow(search) as AddEventActivity
        tap(add.findViewById(R.id.eventChange))
        val form = dialogFragment(add)
        tap(form.findViewById<RadioButton>(R.id.changePipi))
        tap(form.findViewById(R.id.actionValider))
        // firstOrNull stays null until the form's post reaches the store.
        val event = waitFor("the change on the server") { server.store.events.firstOrNull { it.childId == zoe } }
        assertEquals(3, event.type)
        // sameDay checks that the event is dated on the day picked in the history, not on today.
        assertTrue(sameDay(event.begin, yesterday(12)))
        waitFor("the screen to close") { add.isFinishing.takeIf { it } }
    }

    /** A past day with a summary offers it; the summary screen shows its mood and text. */
    @Test fun pastDaySummary() {
        createAccount("past-day-summary@example.org")
        val hugo = createChild("past-day-summary@example.org", "Hugo", "M")
        arrival(hugo, yesterday(8), yesterday(17))
        // Seeded straight into the store, bypassing HTTP, and dated yesterday at 18:00, so it
        // falls on the day searched for.
        server.store.summaries.add(DaySummary(server.store.newId(), hugo, yesterday(18), 2, "", "Belle journée au parc", 1))
        val search = searchDay("past-day-summary@example.org", yesterday(12))
        val button = waitFor("the summary button") { search.findViewById<View>(R.id.daySummary).takeIf { it.visibility == View.VISIBLE } }
        tap(button)
        val summary = follow(search) as DaySummaryConsultationActivity
        assertEquals(summary.getString(R.string.mood_quiet), summary.findViewById<TextView>(R.id.dayMoodLabel).text.toString())
        // startsWith lets the screen show more text after the summary.
        assertTrue(texts(summary).any { it.startsWith("Belle journée au parc") })
    }

    /** A departed child's card opens the resume; a change is corrected there (update on the server). */
    @Test fun departedChildResume() {
        createAccount("departed-child-resume@example.org")
        val ines = createChild("departed-child-resume@example.org", "Inès")
        // The 11:00 departure makes the child count as gone. The card's state text shows this, and
        // tapping the card then opens ResumeActivity instead of ChildActivity.
        arrival(ines, today(8), today(11))
        change(ines, today(9))
        val main = logIn("departed-child-resume@example.org")
        assertEquals(main.getString(R.string.child_state_gone), card(main).findViewById<TextView>(R.id.child_state).text.toString())
        tap(card(main))
        val resume = follow(main) as ResumeActivity
        // Three rows: arrival, change and departure, with the change in the middle.
        val rows = rows(resume.findViewById(R.id.eventList), 3)
        assertEquals(resume.getString(R.string.event_label_change), title(rows[1]))
        // The long press opens the event's form for editing.
        rows[1].performLongClick()
        AppDriver.idle()
        val form = dialogFragment(resume)
        // changeMou differs from what change() posted; the wait below passes once subType is no
        // longer the 0 that was posted.
        tap(form.findViewById<RadioButton>(R.id.changeMou))
        tap(form.findViewById(R.id.actionValider))
        waitFor("the change updated on the server") {
            // single requires exactly one event for the child, so a correction posted as a second
            // event would not pass.
            server.store.events.single { it.childId == ines }.takeIf { it.subType != 0 }
        }
    }

    /** The timeline's day-summary button opens the note; saving it stores the note for the child. */
    @Test fun endOfDayNote() {
        createAccount("end-of-day-note@example.org")
        val lou = createChild("end-of-day-note@example.org", "Lou")
        arrival(lou, today(9))
        val main = logIn("end-of-day-note@example.org")
        tap(card(main))
        val child = follow(main) as ChildActivity
        child.findViewById<TabLayout>(R.id.childActivityTabLayout).getTabAt(1)!!.select()
        AppDriver.idle()
        val timeline = child.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
        val button = waitFor("the day-summary button") { timeline.requireView().findViewById<View>(R.id.day_sumary).takeIf { it.visibility == View.VISIBLE } }
        tap(button)
        val note = follow(child) as DayNoteActivity
        type(note, R.id.note, "A bien mangé et bien dormi")
        tap(note.findViewById(R.id.saveNote))
        // The note is matched by its text, whatever id the server gave it.
        val summary = waitFor("the note on the server") { server.store.summaries.firstOrNull { it.summary == "A bien mangé et bien dormi" } }
        assertEquals(lou, summary.childId)
        // Saving leaves the summary unvalidated at 0; savedNoteSentToParents shows that sending
        // sets it to 1.
        assertEquals(0, summary.validated)
    }

    /** The timeline tab of the only child, opened from its card. */
    private fun timelineTab(email: String): Pair<ChildActivity, TimelineFragment> {
        val main = logIn(email)
        tap(card(main))
        val child = follow(main) as ChildActivity
        child.findViewById<TabLayout>(R.id.childActivityTabLayout).getTabAt(1)!!.select()
        AppDriver.idle()
        // The steps are the same as in the earlier timeline tests, returned as a pair so callers
        // reach both the activity's dialogs and the fragment's views.
        return child to child.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
    }

    /** Rule: an event moved before the arrival is refused with its message; the server keeps it as it was. */
    @Test fun eventMovedBeforeArrivalIsRefused() {
        createAccount("event-moved-before-arrival-is-refused@example.org")
        val eva = createChild("event-moved-before-arrival-is-refused@example.org", "Eva")
        // The arrival time is kept so the event's begin can be checked against it after the
        // refused move.
        val arrived = today(10)
        arrival(eva, arrived)
        change(eva, today(11))
        val (child, timeline) = timelineTab("event-moved-before-arrival-is-refused@example.org")
        rows(timeline.requireView().findViewById(R.id.eventList), 2)[1].performLongClick()
        AppDriver.idle()
        val form = dialogFragment(child)
        tap(form.findViewById<TimeTextView>(R.id.eventTime))
        // Half an hour (1,800,000 ms) before the 10:00 arrival, which is 9:30, a time the form
        // must refuse.
        val earlier = Calendar.getInstance().apply { time = Date(arrived.time - 1_800_000) }
        val picker = waitFor("the time picker") { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        // updateTime followed by the positive button puts the time into the form; nothing is sent
        // until actionValider is tapped.
        picker.updateTime(earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap(form.findViewById(R.id.actionValider))
        // The toast text must equal the refusal string, so any other toast keeps the wait going.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == child.getString(R.string.event_before_arrival_error) } }
        // The event still begins after the 10:00 arrival, as it did at 11:00 before the attempt.
        assertTrue(server.store.events.single { it.childId == eva }.begin!!.after(arrived))
        // normalLayout is still visible, so the form stays open after the refusal.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.normalLayout).visibility)
    }

    /** Logs [email] in, opens the departed child's resume and long-presses its event (the second row): the event's form. */
    private fun eventFormFromResume(email: String): View {
        val main = logIn(email)
        tap(card(main))
        val resume = follow(main) as ResumeActivity
        // Row 1 is the one event between the arrival and departure rows, which is why each caller
        // seeds exactly one event.
        rows(resume.findViewById(R.id.eventList), 3)[1].performLongClick()
        AppDriver.idle()
        val form = dialogFragment(resume)
        return form
    }

    /** An activity (music) corrected from the resume keeps its kind on the server. */
    @Test fun resumeActivityKeepsItsKind() {
        createAccount("resume-activity-keeps-its-kind@example.org")
        val lea = createChild("resume-activity-keeps-its-kind@example.org", "Léa")
        arrival(lea, today(8), today(11))
        // The activity is posted directly with MUSIC's id as its subType; after only its comment
        // is corrected, that subType must come back.
        call("PUT", "postEvent", """{"childId":"$lea","begin":"${iso(today(9))}","end":"${iso(today(9))}","type":9,"subType":${ActivityCategory.MUSIC.id},"message":"","comment":"","value":""}""")
        val form = eventFormFromResume("resume-activity-keeps-its-kind@example.org")
        form.findViewById<EditText>(R.id.comment).setText("Chansons")
        tap(form.findViewById(R.id.actionValider))
        val event = waitFor("the activity updated on the server") { server.store.events.single { it.childId == lea }.takeIf { it.comment == "Chansons" } }
        assertEquals(ActivityCategory.MUSIC.id, event.subType)
    }

    /** A custom activity whose id is also a predefined kind's, corrected from the resume, keeps its label. */
    @Test fun resumeCustomActivityKeepsItsLabel() {
        val id = createAccount("resume-custom-activity-keeps-its-label@example.org")
        val zoe = createChild("resume-custom-activity-keeps-its-label@example.org", "Zoé")
        arrival(zoe, today(8), today(11))
        call("POST", "postChildminderActivity", """{"childminder":"$id","label":"Piscine"}""")
        // The store's new activity has its id overwritten with MUSIC's id, so the custom activity
        // and a predefined kind share one id; only the event's type 13 and its message tell them
        // apart.
        server.store.activities.single { it.childminder == id }.id = ActivityCategory.MUSIC.id.toLong()
        call("PUT", "postEvent", """{"childId":"$zoe","begin":"${iso(today(9))}","end":"${iso(today(9))}","type":13,"subType":${ActivityCategory.MUSIC.id},"message":"Piscine","comment":"","value":"Piscine"}""")
        val form = eventFormFromResume("resume-custom-activity-keeps-its-label@example.org")
        form.findViewById<EditText>(R.id.comment).setText("Nage")
        tap(form.findViewById(R.id.actionValider))
        val event = waitFor("the activity updated on the server") { server.store.events.single { it.childId == zoe }.takeIf { it.comment == "Nage" } }
        // Both the label and the type must survive the correction; treating the id as MUSIC would
        // change them.
        assertEquals("Piscine" to 13, event.message to event.type)
    }

    /** A fever care (temperature and medicine) validated again from the resume keeps its value as it was. */
    @Test fun resumeFeverCareKeepsItsValue() {
        createAccount("resume-fever-care-keeps-its-value@example.org")
        val tim = createChild("resume-fever-care-keeps-its-value@example.org", "Tim", "M")
        arrival(tim, today(8), today(11))
        val value = "Température : 38.5°C Doliprane donné"
        // The value is posted as it stands and must come back unchanged after only the care
        // comment is edited.
        call("PUT", "postEvent", """{"childId":"$tim","begin":"${iso(today(9))}","end":"${iso(today(9))}","type":7,"subType":1,"message":"Fièvre","comment":"","value":"$value"}""")
        val form = eventFormFromResume("resume-fever-care-keeps-its-value@example.org")
        form.findViewById<EditText>(R.id.careComment).setText("Mieux")
        tap(form.findViewById(R.id.actionValider))
        val event = waitFor("the care updated on the server") { server.store.events.single { it.childId == tim }.takeIf { it.comment == "Mieux" } }
        assertEquals(value, event.value)
    }

    /** Deleting the day's arrival from the resume removes the presence and closes the screen. */
    @Test fun resumeArrivalDeleted() {
        createAccount("resume-arrival-deleted@example.org")
        val noe = createChild("resume-arrival-deleted@example.org", "Noé", "M")
        // With only an arrival and a departure, the resume has two rows, and row 0 is the arrival.
        arrival(noe, today(8), today(10))
        val main = logIn("resume-arrival-deleted@example.org")
        tap(card(main))
        val resume = follow(main) as ResumeActivity
        rows(resume.findViewById(R.id.eventList), 2)
        tap(resume.findViewById(R.id.trash))
        tap(rows(resume.findViewById(R.id.eventList), 2)[0].findViewById(R.id.eventIcone))
        confirm()
        // Deleting the arrival closes the resume, and no presence at all remains for the child,
        // departure included.
        waitFor("the screen to close") { resume.isFinishing.takeIf { it } }
        assertTrue(server.store.presences.none { it.childId == noe })
        assertEquals(resume.getString(R.string.delete_event_success), ShadowToast.getTextOfLatestToast())
    }

    /** On an empty past day: the history says so, and "add event" records that day's arrival. */
    @Test fun arrivalAddedForAnEmptyPastDay() {
        createAccount("arrival-added-for-an-empty-past-day@example.org")
        val jade = createChild("arrival-added-for-an-empty-past-day@example.org", "Jade")
        val search = searchDay("arrival-added-for-an-empty-past-day@example.org", yesterday(12))
        // The expected text is the app's own string filled with the day as getDateAsString renders
        // it.
        val empty = search.getString(R.string.no_event_for_search, yesterday(12).getDateAsString())
        waitFor("the empty-day message") { search.findViewById<TextView>(R.id.searchInformation).takeIf { it.text.toString() == empty } }
        tap(search.findViewById(R.id.add_event))
        val add = follow(search) as AddEventActivity
        // With no presence on that day, the add screen shows its presence section.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.layout_add_event_presence).visibility)
        tap(add.findViewById(R.id.arrivalLayout))
        // The arrival form is confirmed as it opens, with its defaults.
        tap(dialogFragment(add).findViewById(R.id.actionValider))
        val presence = waitFor("the arrival on the server") { server.store.presences.firstOrNull { it.childId == jade } }
        assertTrue(sameDay(presence.date, yesterday(12)))
        // Once the arrival is recorded, the screen shows its events layout.
        waitFor("the events layout") { add.findViewById<View>(R.id.layout_add_event).takeIf { it.visibility == View.VISIBLE } }
    }

    /** With a note already saved: the note shows it, and "send" validates the same summary for the parents. */
    @Test fun savedNoteSentToParents() {
        createAccount("saved-note-sent-to-parents@example.org")
        val mia = createChild("saved-note-sent-to-parents@example.org", "Mia")
        arrival(mia, today(9))
        // The id is taken before adding, so this same summary can be found again after sending.
        val id = server.store.newId()
        // Saved unvalidated with a mood text; Date() is now, which falls on today.
        server.store.summaries.add(DaySummary(id, mia, Date(), 0, "Joyeuse", "Premier jet", 0))
        val (child, timeline) = timelineTab("saved-note-sent-to-parents@example.org")
        tap(waitFor("the day-summary button") { timeline.requireView().findViewById<View>(R.id.day_sumary).takeIf { it.visibility == View.VISIBLE } })
        val note = follow(child) as DayNoteActivity
        assertEquals("Premier jet", note.findViewById<TextView>(R.id.note).text.toString())
        assertEquals("Joyeuse", note.findViewById<TextView>(R.id.dayMoodCustom).text.toString())
        type(note, R.id.note, "Premier jet, puis sieste")
        tap(note.findViewById(R.id.sendNote))
        // Matching the seeded id with validated 1 shows that sending updated the saved summary.
        val sent = waitFor("the sent note") { server.store.summaries.firstOrNull { it.id == id && it.validated == 1 } }
        assertEquals("Premier jet, puis sieste", sent.summary)
        // There is still one summary for the child, so sending did not add a second.
        assertEquals(1, server.store.summaries.count { it.childId == mia })
        // After sending, the save button becomes INVISIBLE.
        waitFor("the save button hidden") { note.findViewById<View>(R.id.saveNote).takeIf { it.visibility == View.INVISIBLE } }
    }
}
