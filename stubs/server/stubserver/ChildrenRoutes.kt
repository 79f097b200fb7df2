/*
 * Stand-in for the app's REST server (see StubServer.kt): the endpoints of ChildrenService (presences by day and
 * by night, events, day summaries, supplies, bills and their PDF, absence periods, pictures, archived days).
 */
package stubserver

import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.http.dto.ChildHolidaysDto
import com.dalrelio.boonounou.data.http.dto.DaySummaryDto
import com.dalrelio.boonounou.data.http.dto.UpdateChildPictureDto
import com.dalrelio.boonounou.data.http.response.GetInfosEnfantsDataResponse
import com.dalrelio.boonounou.data.http.response.GroupedEventDataResponse
import com.dalrelio.boonounou.data.http.response.GroupedEventErrorResponse
import com.dalrelio.boonounou.data.http.response.GroupedEventSuccessResponse
import com.dalrelio.boonounou.data.model.Billing
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.ChildHolidays
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Supply
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Base64
import java.util.Date

fun childrenRoutes(s: StubServer) {
    val store = s.store
    fun child(id: String?): Child? = id?.let { store.children[it] }

    /** The keeper's User on the day of [date], as the presence calls answer it. */
    fun userOfChild(childId: String?, date: Date?, id: Any?): Reply {
        val account = store.accounts[store.owner[childId] ?: ""] ?: return s.fail(404, Errors.UNKNOWN_USER)
        return s.ok(id, store.userFor(account, date ?: Date()))
    }

    // ── presences (day and night) ──

    fun newPresence(b: PostPresenceBody): Presence = Presence(
        b.childId, b.presenceType, b.lastMeal, b.lastNight, b.comment, StubServer.parseDate(b.arrivalDateTime) ?: Date(),
        StubServer.parseDate(b.expectedDepartureTime), b.messageArrival, b.messageDeparture,
        StubServer.parseDate(b.departureDateTime), store.newId().toString(), b.expectedDepartureParent, b.departureParent
    )

    fun update(p: Presence, b: UpdatePresenceBody) {
        StubServer.parseDate(b.arrivalDateTime)?.let { p.date = it }
        p.departure = StubServer.parseDate(b.departureDateTime)
        p.expectedDepartureTime = StubServer.parseDate(b.expectedDepartureTime)
        p.departureParent = b.departureParent
        p.expectedDepartureParentIdentifier = b.expectedDepartureParent
        p.messageArrival = b.messageArrival
        p.messageDeparture = b.messageDeparture
        p.comment = b.comment
        p.lastNight = b.lastNight
        p.lastMeal = b.lastMeal
        p.presenceType = b.presenceType
    }

    fun depart(p: Presence, b: PostPresenceBody) {
        p.departure = StubServer.parseDate(b.departureDateTime) ?: Date()
        b.departureParent?.let { p.departureParent = it }
        b.messageDeparture?.let { p.messageDeparture = it }
        b.comment?.let { p.comment = it }
    }

    // An arrival (or, with isPresence 2, an absence): one presence a child and a day, a new one replaces the old.
    s.route("PUT", "postArrival") { c ->
        val b = c.body(PostPresenceBody::class.java)
        child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val p = newPresence(b)
        store.presences.removeAll { it.childId == p.childId && sameDay(it.date, p.date) }
        store.presences.add(p)
        userOfChild(p.childId, p.date, p.id)
    }

    s.route("PUT", "updatePresence") { c ->
        val b = c.body(UpdatePresenceBody::class.java)
        val p = store.presences.firstOrNull { it.id == b.id } ?: return@route s.fail(404, Errors.NOT_FOUND)
        update(p, b)
        userOfChild(p.childId, p.date, p.id)
    }

    s.route("POST", "postDeparture/{}") { c ->
        val p = store.presences.firstOrNull { it.id == c.param(0) } ?: return@route s.fail(404, Errors.NOT_FOUND)
        depart(p, c.body(PostPresenceBody::class.java))
        s.ok(p.id)
    }

    // A departure set afterwards on a presence left open (presence sheet).
    s.route("POST", "fixDeparture/{}") { c ->
        val p = store.presences.firstOrNull { it.id == c.param(0) } ?: return@route s.fail(404, Errors.NOT_FOUND)
        val b = c.body(PostPresenceBody::class.java)
        val departure = StubServer.parseDate(b.departureDateTime) ?: return@route s.fail(400, Errors.BAD_REQUEST)
        if (p.date != null && departure.before(p.date)) return@route s.fail(400, Errors.BAD_REQUEST)
        depart(p, b)
        s.ok(p.id)
    }

    s.route("DELETE", "cancelArrival/{}") { c ->
        if (!store.presences.removeAll { it.id == c.param(0) }) return@route s.fail(404, Errors.NOT_FOUND)
        s.ok(c.param(0))
    }

    s.route("DELETE", "cancelDeparture/{}") { c ->
        val p = store.presences.firstOrNull { it.id == c.param(0) } ?: return@route s.fail(404, Errors.NOT_FOUND)
        p.departure = null
        p.departureParent = ""
        p.messageDeparture = ""
        s.ok(p.id)
    }

    s.route("PUT", "postNightArrival") { c ->
        val b = c.body(PostPresenceBody::class.java)
        child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val p = newPresence(b)
        store.nightPresences.removeAll { it.childId == p.childId && sameDay(it.date, p.date) }
        store.nightPresences.add(p)
        userOfChild(p.childId, p.date, p.id)
    }

    s.route("PUT", "updateNightPresence") { c ->
        val b = c.body(UpdatePresenceBody::class.java)
        val p = store.nightPresences.firstOrNull { it.id == b.id } ?: return@route s.fail(404, Errors.NOT_FOUND)
        update(p, b)
        userOfChild(p.childId, p.date, p.id)
    }

    s.route("POST", "postNightDeparture/{}") { c ->
        val p = store.nightPresences.firstOrNull { it.id == c.param(0) } ?: return@route s.fail(404, Errors.NOT_FOUND)
        depart(p, c.body(PostPresenceBody::class.java))
        s.ok(p.id)
    }

    s.route("DELETE", "deleteNightArrival/{}") { c ->
        if (!store.nightPresences.removeAll { it.id == c.param(0) }) return@route s.fail(404, Errors.NOT_FOUND)
        s.ok(c.param(0))
    }

    s.route("DELETE", "deleteNightDeparture/{}") { c ->
        val p = store.nightPresences.firstOrNull { it.id == c.param(0) } ?: return@route s.fail(404, Errors.NOT_FOUND)
        p.departure = null
        p.departureParent = ""
        p.messageDeparture = ""
        s.ok(p.id)
    }

    // ── events ──

    fun newEvent(b: PostEventBody): Event = Event().apply {
        id = store.newId().toString()
        childId = b.childId
        begin = StubServer.parseDate(b.begin) ?: Date()
        end = StubServer.parseDate(b.end)
        comment = b.comment
        value = b.value
        message = b.message
        type = b.type
        subType = b.subType
    }

    s.route("PUT", "postEvent") { c ->
        val b = c.body(PostEventBody::class.java)
        child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val event = newEvent(b)
        store.events.add(event)
        s.ok(event.id)
    }

    s.route("PUT", "postEventList") { c ->
        val list: List<PostEventBody> = c.body(object : TypeToken<List<PostEventBody>>() {}.type)
        val success = ArrayList<GroupedEventSuccessResponse>()
        val errors = ArrayList<GroupedEventErrorResponse>()
        for (b in list) {
            if (child(b.childId) == null) {
                errors.add(GroupedEventErrorResponse(b.childId ?: "", ""))
            } else {
                val event = newEvent(b)
                store.events.add(event)
                success.add(GroupedEventSuccessResponse(b.childId!!, event.id!!))
            }
        }
        s.ok("", GroupedEventDataResponse(success, errors))
    }

    s.route("PUT", "updateEvent") { c ->
        val b = c.body(UpdateEventBody::class.java)
        val event = store.events.firstOrNull { it.id == b.id } ?: return@route s.fail(404, Errors.NOT_FOUND)
        StubServer.parseDate(b.begin)?.let { event.begin = it }
        event.end = StubServer.parseDate(b.end)
        event.comment = b.comment
        event.value = b.value
        event.message = b.message
        event.type = b.type
        event.subType = b.subType
        s.ok(event.id)
    }

    s.route("DELETE", "cancelEvent/{}") { c ->
        if (!store.events.removeAll { it.id == c.param(0) }) return@route s.fail(404, Errors.NOT_FOUND)
        s.ok(c.param(0))
    }

    // ── day summaries (one a child and a day) ──

    s.route("PUT", "postSummary") { c ->
        val b = c.body(DaySummaryDto::class.java)
        child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val summary = DaySummary(store.newId(), b.childId, b.date ?: Date(), b.mood, b.moodOther, b.summary, b.validated)
        store.summaries.removeAll { it.childId == summary.childId && sameDay(it.date, summary.date) }
        store.summaries.add(summary)
        s.ok(summary.id)
    }

    s.route("PUT", "updateSummary") { c ->
        val b = c.body(DaySummary::class.java)
        val i = store.summaries.indexOfFirst { it.id == b.id }
        if (i < 0) return@route s.fail(404, Errors.NOT_FOUND)
        val old = store.summaries[i]
        store.summaries[i] = b.copy(childId = old.childId, date = b.date ?: old.date)
        s.ok(b.id)
    }

    // ── supplies ──

    s.route("GET", "getSupplies/{}") { c ->
        child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        s.ok(c.param(0), store.supplies.filter { it.childId == c.param(0) }.sortedBy { it.date })
    }

    s.route("PUT", "updateSupplies") { c ->
        val b = c.body(Supply::class.java)
        val i = store.supplies.indexOfFirst { it.id == b.id }
        if (i < 0) return@route s.fail(404, Errors.NOT_FOUND)
        store.supplies[i] = b.copy(childId = store.supplies[i].childId)
        s.ok(b.id)
    }

    // A known id replaces that supply; the others are added.
    s.route("POST", "postSuppliesList") { c ->
        val list: List<Supply> = c.body(object : TypeToken<List<Supply>>() {}.type)
        for (b in list) {
            child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
            val i = store.supplies.indexOfFirst { it.id == b.id && b.id != 0L }
            if (i >= 0) store.supplies[i] = b else store.supplies.add(b.copy(id = store.newId()))
        }
        s.ok("")
    }

    // ── bills (the app computes the amounts; the server keeps one bill a child and a month) ──

    fun billOf(childId: String, year: Int, month: Int): Billing? =
        store.bills.firstOrNull { it.childId == childId && it.year == year && it.month == month }

    fun keep(bill: Billing) {
        bill.billExtras.forEach { it.billId = bill.id }
    }

    s.route("GET", "getChildBill/{}/{}/{}") { c ->
        child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        // A month without a bill is a success with no data (the app's "no billing").
        val bill = billOf(c.param(0), c.param(1).toInt(), c.param(2).toInt()) ?: return@route s.ok(c.param(0))
        s.ok(bill.id, bill)
    }

    s.route("POST", "postChildBill") { c ->
        val b = c.body(Billing::class.java)
        child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        if (billOf(b.childId, b.year, b.month) != null) return@route s.fail(409, Errors.BILL_EXISTS)
        b.id = store.newId()
        keep(b)
        store.bills.add(b)
        s.ok(b.id, b)
    }

    s.route("PUT", "updateChildBill") { c ->
        val b = c.body(Billing::class.java)
        val i = store.bills.indexOfFirst { it.id == b.id }
        if (i < 0) return@route s.fail(404, Errors.NOT_FOUND)
        b.childId = store.bills[i].childId
        keep(b)
        store.bills[i] = b
        s.ok(b.id, b)
    }

    // Not a BooResponse: {"status", "errorId", "data": the PDF in Base64}.
    s.route("GET", "getChildPDFBill/{}/{}/{}") { c ->
        val child = child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val bill = billOf(c.param(0), c.param(1).toInt(), c.param(2).toInt()) ?: return@route s.fail(404, Errors.NOT_FOUND)
        val keeper = store.accounts[store.owner[child.childIdentifier] ?: ""]
        val o = JsonObject()
        o.addProperty("status", 200)
        o.addProperty("errorId", 0)
        o.addProperty("data", Base64.getEncoder().encodeToString(billPdf(bill, child, keeper)))
        s.json(o)
    }

    // ── absence periods of a child (answer: the child) ──

    s.route("POST", "postChildAbsencePeriod") { c ->
        val b = c.body(ChildHolidaysDto::class.java)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val begin = StubServer.parseDate(b.begin)
        val end = StubServer.parseDate(b.end)
        if (begin == null || end == null || end.before(begin)) return@route s.fail(400, Errors.BAD_REQUEST)
        child.childAbsencePeriod.add(ChildHolidays().apply {
            this.begin = begin; this.end = end; type = b.type; id = store.newId(); childId = child.childIdentifier
        })
        s.ok(child.childIdentifier, store.childOnDay(child, Date()))
    }

    s.route("PUT", "updateChildAbsencePeriod") { c ->
        val b = c.body(ChildHolidays::class.java)
        val child = store.children.values.firstOrNull { ch -> ch.childAbsencePeriod.any { it.id == b.id } }
            ?: return@route s.fail(404, Errors.NOT_FOUND)
        if (b.begin == null || b.end == null || b.end!!.before(b.begin)) return@route s.fail(400, Errors.BAD_REQUEST)
        b.childId = child.childIdentifier
        child.childAbsencePeriod[child.childAbsencePeriod.indexOfFirst { it.id == b.id }] = b
        s.ok(child.childIdentifier, store.childOnDay(child, Date()))
    }

    s.route("DELETE", "deleteChildAbsencePeriod") { c ->
        val b = c.body(ChildHolidays::class.java)
        val child = store.children.values.firstOrNull { ch -> ch.childAbsencePeriod.any { it.id == b.id } }
            ?: return@route s.fail(404, Errors.NOT_FOUND)
        child.childAbsencePeriod.removeAll { it.id == b.id }
        s.ok(child.childIdentifier, store.childOnDay(child, Date()))
    }

    // ── pictures, alerts by id, archived days ──

    s.route("PUT", "updateChildPicture") { c ->
        val b = c.body(UpdateChildPictureDto::class.java)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        child.picturePath = b.picturePath
        s.ok(child.childIdentifier)
    }

    // Pictures may be posted for a child that is kept (not archived).
    s.route("GET", "canPostPicture/{}") { c ->
        val child = child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        s.ok(child.childIdentifier, child.childIdentifier !in store.archivedChildren)
    }

    s.route("DELETE", "cancelAlert/{}") { c ->
        val id = c.param(0).toLongOrNull()
        if (!store.alerts.removeAll { it.id == id }) return@route s.fail(404, Errors.NOT_FOUND)
        s.ok(id)
    }

    s.route("GET", "getArchivedInfosEnfant/{}/{}") { c ->
        val child = child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        val day = StubServer.parseDate(c.param(1)) ?: return@route s.fail(400, Errors.BAD_REQUEST)
        store.childOnDay(child, day)
        s.ok(child.childIdentifier, GetInfosEnfantsDataResponse(child.childIdentifier, child.eventList, child.presence,
            child.nightPresence, child.lastNightPresence, child.summary))
    }
}
