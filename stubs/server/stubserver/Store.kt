/*
 * Stand-in for the app's REST server (see StubServer.kt): the in-memory store it works on, in the app's own
 * model classes (so the JSON it answers has the shapes the app reads), and the day views of a childminder.
 */
package stubserver

import com.dalrelio.boonounou.data.model.Alert
import com.dalrelio.boonounou.data.model.Billing
import com.dalrelio.boonounou.data.model.BooMessageExchange
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.ChildMinderSubscription
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.DaySummary
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.ExchangeAlert
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.Menu
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import com.dalrelio.boonounou.data.model.NannyHoliday
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Supply
import com.dalrelio.boonounou.data.model.User
import java.util.Calendar
import java.util.Date

/** A childminder's account: the app's User (name, e-mail, settings) plus what only the server keeps. */
class Account(val id: String, var password: String, var language: String, val user: User, val created: Date) {
    /** Device tokens sent by initChildminderSmartphone: token → device type. */
    val devices = LinkedHashMap<String, String>()
    /** Set by passwordForgotten, needed by changePasswordForgotten. */
    var tempPassword: String? = null
}

/** A mail the real server would have sent (passwordForgotten); tests read the temporary password here. */
class Mail(val to: String, val subject: String, val text: String)

class Store {
    private var lastId = 0L

    /** One counter for every id (the app keeps some ids as Long, some as String). */
    fun newId(): Long = ++lastId

    val accounts = LinkedHashMap<String, Account>()
    val mails = ArrayList<Mail>()
    val children = LinkedHashMap<String, Child>()
    /** child id → id of the childminder (or MAM) who keeps the child */
    val owner = HashMap<String, String>()
    val archivedChildren = HashSet<String>()
    val events = ArrayList<Event>()
    val presences = ArrayList<Presence>()
    val nightPresences = ArrayList<Presence>()
    val summaries = ArrayList<DaySummary>()
    val supplies = ArrayList<Supply>()
    val alerts = ArrayList<Alert>()
    val archivedAlerts = HashSet<Long>()
    val messages = ArrayList<BooMessageExchange>()
    /** childminder id → messages of parents about her availability (getSearchExchanges) */
    val exchanges = HashMap<String, MutableList<ExchangeAlert>>()
    val bills = ArrayList<Billing>()
    /** menu id → childminder id */
    val menuOwner = HashMap<String, String>()
    val menus = ArrayList<Menu>()
    val holidays = ArrayList<NannyHoliday>()
    val notes = ArrayList<NannyConfidentialNote>()
    val activities = ArrayList<CustomActivity>()
    val subscriptions = ArrayList<ChildMinderSubscription>()
    val assistants = ArrayList<MamAssmat>()
    /** uploaded files: path below the base URL → (content type, bytes) */
    val files = HashMap<String, Pair<String, ByteArray>>()

    /** The last mail sent to [email] (null if none). */
    fun lastMailTo(email: String): Mail? = mails.lastOrNull { it.to.equals(email.trim(), ignoreCase = true) }

    fun accountByEmail(email: String?): Account? =
        accounts.values.firstOrNull { it.user.email.equals(email?.trim(), ignoreCase = true) }

    fun childrenOf(childminderId: String, archived: Boolean = false): List<Child> =
        children.values.filter { owner[it.childIdentifier] == childminderId && (it.childIdentifier in archivedChildren) == archived }

    fun alertsOf(childId: String): List<Alert> =
        alerts.filter { it.childId == childId && it.id !in archivedAlerts }.sortedBy { it.date }

    fun assistantsOf(childminderId: String): List<MamAssmat> = assistants.filter { it.mam == childminderId }

    /** The account's User as the app reads it on [day]: its children (not archived) with that day's data. */
    fun userFor(account: Account, day: Date): User {
        val user = account.user
        user.childList = childrenOf(account.id).map { childOnDay(it, day) }
        user.mamAssistants = assistantsOf(account.id)
        return user
    }

    /** Fills the day's data into [child]: events, presence, night presences, summary, alerts, presence history. */
    fun childOnDay(child: Child, day: Date): Child {
        val id = child.childIdentifier
        child.eventList = ArrayList(events.filter { it.childId == id && sameDay(it.begin, day) }.sortedBy { it.begin })
        child.presence = presences.lastOrNull { it.childId == id && sameDay(it.date, day) }
        child.nightPresence = nightPresences.lastOrNull { it.childId == id && sameDay(it.date, day) }
        child.lastNightPresence = nightPresences.lastOrNull { it.childId == id && sameDay(it.date, addDays(day, -1)) }
        child.summary = summaries.lastOrNull { it.childId == id && sameDay(it.date, day) }
        child.alertDtoList = ArrayList(alertsOf(id))
        child.presencesList = ArrayList(presences.filter { it.childId == id }.sortedBy { it.date })
        child.mamAssistant = assistants.firstOrNull { it.id == child.assistantId }
        child.isActive = id !in archivedChildren
        return child
    }

    /** Takes a child and all that hangs on it out of the store. */
    fun removeChild(childId: String) {
        children.remove(childId)
        owner.remove(childId)
        archivedChildren.remove(childId)
        events.removeAll { it.childId == childId }
        presences.removeAll { it.childId == childId }
        nightPresences.removeAll { it.childId == childId }
        summaries.removeAll { it.childId == childId }
        supplies.removeAll { it.childId == childId }
        alerts.removeAll { it.childId == childId }
        bills.removeAll { it.childId == childId }
        notes.removeAll { it.childId == childId }
    }
}

fun sameDay(a: Date?, b: Date?): Boolean {
    if (a == null || b == null) return false
    val ca = Calendar.getInstance().apply { time = a }
    val cb = Calendar.getInstance().apply { time = b }
    return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
}

fun addDays(date: Date, days: Int): Date = Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, days) }.time

/** Year and month (1-12) of [date]. */
fun yearMonth(date: Date?): Pair<Int, Int>? =
    date?.let { Calendar.getInstance().apply { time = it }.let { c -> c.get(Calendar.YEAR) to c.get(Calendar.MONTH) + 1 } }
