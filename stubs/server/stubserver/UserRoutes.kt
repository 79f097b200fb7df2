/*
 * Stand-in for the app's REST server (see StubServer.kt): the endpoints of UserService (accounts, log-in,
 * passwords, devices, children, assistants, holidays, sickness, notes, activities, subscriptions, presence sheet).
 */
package stubserver

import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityBody
import com.dalrelio.boonounou.data.http.body.ChangeAvailabilityDataBody
import com.dalrelio.boonounou.data.http.body.ChangeUserBody
import com.dalrelio.boonounou.data.http.body.GetPresenceSheetBody
import com.dalrelio.boonounou.data.http.body.ParentBody
import com.dalrelio.boonounou.data.http.body.PeriodBody
import com.dalrelio.boonounou.data.http.body.PostChildBody
import com.dalrelio.boonounou.data.http.body.PostChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.PostChildminderActivity
import com.dalrelio.boonounou.data.http.body.PostMamAssMatBody
import com.dalrelio.boonounou.data.http.body.ScheduleBody
import com.dalrelio.boonounou.data.http.body.UpdateChildBody
import com.dalrelio.boonounou.data.http.body.UpdateChildWithPeriodBody
import com.dalrelio.boonounou.data.http.body.UpdateEmailMarketingBody
import com.dalrelio.boonounou.data.http.body.UpdateMamModeBody
import com.dalrelio.boonounou.data.http.body.UpdateNanyPictureBody
import com.dalrelio.boonounou.data.http.dto.ChangePasswordDto
import com.dalrelio.boonounou.data.http.dto.ConnectDto
import com.dalrelio.boonounou.data.http.dto.CreateUserDto
import com.dalrelio.boonounou.data.http.dto.MigrateAllChildDto
import com.dalrelio.boonounou.data.http.dto.MigrateChildIntoMAMDto
import com.dalrelio.boonounou.data.http.dto.SendPasswordDto
import com.dalrelio.boonounou.data.http.dto.UpdateChildMinderPasswordDto
import com.dalrelio.boonounou.data.http.dto.UpdatePurchaseStateDto
import com.dalrelio.boonounou.data.http.response.GetPresenceSheetDataResponse
import com.dalrelio.boonounou.data.http.response.PresenceSheetDetailResponse
import com.dalrelio.boonounou.data.http.response.PresenceSheetErrorResponse
import com.dalrelio.boonounou.data.http.response.PresenceSummary
import com.dalrelio.boonounou.data.model.AppAllergiesDisease
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.ChildMinderSubscription
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.ExchangeAlert
import com.dalrelio.boonounou.data.model.MamAssmat
import com.dalrelio.boonounou.data.model.NannyConfidentialNote
import com.dalrelio.boonounou.data.model.NannyHoliday
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Schedule
import com.dalrelio.boonounou.data.model.Sickness
import com.dalrelio.boonounou.data.model.User
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date

private val random = SecureRandom()

/** A temporary password, as the real server mails one on passwordForgotten. */
private fun temporaryPassword(): String {
    val letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"
    return (1..8).map { letters[random.nextInt(letters.length)] }.joinToString("")
}

fun userRoutes(s: StubServer) {
    val store = s.store
    fun account(id: String): Account? = store.accounts[id]
    fun child(id: String?): Child? = id?.let { store.children[it] }

    // ── accounts, log-in, passwords, devices ──

    s.route("POST", "postChildminder") { c ->
        val b = c.body(CreateUserDto::class.java)
        when {
            b.email.isNullOrBlank() || b.password.isNullOrEmpty() -> s.fail(400, Errors.BAD_REQUEST)
            store.accountByEmail(b.email) != null -> s.fail(409, Errors.EMAIL_TAKEN)
            else -> {
                val id = store.newId().toString()
                val now = Date()
                // A new account has no plan (the app's SubscriptionManager.isUnset()); only a test's own call gives one.
                val user = User(name = b.name, firstname = b.firstname, email = b.email.trim())
                store.accounts[id] = Account(id, b.password, b.language ?: "fr", user, now)
                s.ok(id)
            }
        }
    }

    s.route("PUT", "connect") { c ->
        val b = c.body(ConnectDto::class.java)
        val a = store.accountByEmail(b.email)
        when {
            a == null -> s.fail(404, Errors.UNKNOWN_USER)
            a.password != b.password -> s.fail(401, Errors.WRONG_PASSWORD)
            else -> s.ok(a.id, store.userFor(a, Date()))   // the app reads the id; the user is there too
        }
    }

    s.route("PUT", "initChildminderSmartphone/{}/{}/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        a.devices[c.param(1)] = c.param(2)
        s.ok(a.id)
    }

    s.route("POST", "passwordForgotten") { c ->
        val a = store.accountByEmail(c.body(SendPasswordDto::class.java).email) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val temp = temporaryPassword()
        a.tempPassword = temp
        store.mails.add(Mail(a.user.email!!, "Mot de passe oublié",
            "Bonjour ${a.user.firstname},\nvotre mot de passe temporaire : $temp\nSaisissez-le dans l'application avec votre nouveau mot de passe."))
        s.ok(a.id)
    }

    s.route("POST", "changePasswordForgotten") { c ->
        val b = c.body(ChangePasswordDto::class.java)
        val a = store.accountByEmail(b.email) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        when {
            a.tempPassword == null || a.tempPassword != b.tempPassword -> s.fail(401, Errors.WRONG_PASSWORD)
            b.newPassword.isNullOrEmpty() -> s.fail(400, Errors.BAD_REQUEST)
            else -> { a.password = b.newPassword; a.tempPassword = null; s.ok(a.id) }
        }
    }

    s.route("PUT", "updateChildminderPassword") { c ->
        val b = c.body(UpdateChildMinderPasswordDto::class.java)
        val a = account(b.id ?: "") ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        when {
            a.password != b.oldPassword -> s.fail(401, Errors.WRONG_PASSWORD)
            b.newPassword.isNullOrEmpty() -> s.fail(400, Errors.BAD_REQUEST)
            else -> { a.password = b.newPassword!!; s.ok(a.id) }
        }
    }

    s.route("GET", "getChildsForChildminder/{}/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        s.ok(a.id, store.userFor(a, StubServer.parseDate(c.param(1)) ?: Date()))
    }

    s.route("DELETE", "deleteChildminder/{}") { c ->
        val a = store.accounts.remove(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        store.childrenOf(a.id).map { it.childIdentifier }.forEach { store.removeChild(it) }
        store.childrenOf(a.id, archived = true).map { it.childIdentifier }.forEach { store.removeChild(it) }
        store.holidays.removeAll { it.userId == a.id }
        store.assistants.removeAll { it.mam == a.id }
        store.activities.removeAll { it.childminder == a.id }
        store.notes.removeAll { it.childminderId == a.id }
        s.ok(a.id)
    }

    // ── the childminder's own data ──

    s.route("PUT", "updateChildminderData") { c ->
        val b = c.body(ChangeUserBody::class.java)
        val a = account(b.userId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val other = store.accountByEmail(b.email)
        if (other != null && other !== a) return@route s.fail(409, Errors.EMAIL_TAKEN)
        a.user.name = b.name
        a.user.firstname = b.firstname
        a.user.email = b.email.trim()
        s.ok(a.id)
    }

    s.route("PUT", "updateChildminderPicture") { c ->
        val b = c.body(UpdateNanyPictureBody::class.java)
        val a = account(b.userId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        a.user.picturePath = b.picturePath
        s.ok(a.id)
    }

    s.route("PUT", "updateChildminderAvailability") { c ->
        val b = c.body(ChangeAvailabilityBody::class.java)
        val a = account(b.userId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        a.user.isAvailable = b.available
        s.ok(a.id)
    }

    s.route("PUT", "updateChildminderAvailabilityInfos") { c ->
        val b = c.body(ChangeAvailabilityDataBody::class.java)
        val a = account(b.userId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        a.user.nbPlace = b.nbPlace
        a.user.zipCode = b.zipCode
        a.user.city = b.city
        a.user.availabilityDate = b.date
        a.user.description = b.description ?: ""
        s.ok(a.id)
    }

    s.route("PUT", "updateChildminderNewsletter") { c ->
        val b = c.body(UpdateEmailMarketingBody::class.java)
        val a = account(b.userId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        a.user.newsletter = b.newsletter
        s.ok(a.id)
    }

    s.route("PUT", "updateChildminderAsMam") { c ->
        val b = c.body(UpdateMamModeBody::class.java)
        val a = account(b.userId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        a.user.isMam = b.isMam
        s.ok(a.id)
    }

    // Messages of parents about the childminder's availability: the stub has no parent side, so only what is kept,
    // with the childminder's answers (postMessage), each with the parent of the exchange it answers.
    s.route("GET", "getSearchExchanges/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val asked = store.exchanges[a.id] ?: emptyList<ExchangeAlert>()
        val all = s.gson.toJsonTree(asked).asJsonArray
        for (m in store.messages.filter { it.childminderId == a.id }) {
            val parent = asked.firstOrNull { it.parent?.idUnique == m.parentId }?.parent ?: continue
            all.add(s.gson.toJsonTree(m).asJsonObject.apply { add("parent", s.gson.toJsonTree(parent)) })
        }
        s.ok(a.id, all)
    }

    // ── subscriptions (what the app records of its store purchases) ──

    s.route("GET", "getChildminderSubscription/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        s.ok(a.id, store.subscriptions.filter { it.childminderId == a.id })
    }

    s.route("POST", "postChildminderSubscription") { c ->
        val b = c.body(ChildMinderSubscription::class.java)
        val a = account(b.childminderId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        b.id = store.newId()
        store.subscriptions.add(b)
        // The purchase is kept, not checked with the store: the plan stays as it is.
        s.ok(b.id, a.user.subscription)
    }

    s.route("PUT", "updatePurchaseState") { c ->
        val b = c.body(UpdatePurchaseStateDto::class.java)
        val sub = store.subscriptions.firstOrNull { it.id == b.id } ?: return@route s.fail(404, Errors.NOT_FOUND)
        sub.purchaseState = b.purchaseState
        account(sub.childminderId)?.user?.alias = b.alias
        s.ok(sub.id)
    }

    // ── children ──

    s.route("POST", "postChild") { c ->
        val b = c.body(PostChildBody::class.java)
        if (account(b.childminderId) == null) return@route s.fail(404, Errors.UNKNOWN_USER)
        val child = Child()
        child.childIdentifier = childKey(store)
        fillChild(store, child, b.name, b.firstname, b.birthday, b.sex, b.parents, b.assistant)
        child.childSchedule = schedules(b.childSchedule)
        fillBilling(child, b.hours, b.tarifValue, b.oldHours, b.oldTarif, b.extraValue, b.billingMode, b.currency, b.oldValue, b.oldTotal, b.totalValue, b.resultValue, b.oldResult)
        store.children[child.childIdentifier] = child
        store.owner[child.childIdentifier] = b.childminderId
        s.ok(child.childIdentifier)
    }

    s.route("POST", "postChildWithPeriod") { c ->
        val b = c.body(PostChildWithPeriodBody::class.java)
        if (account(b.childminderId) == null) return@route s.fail(404, Errors.UNKNOWN_USER)
        val child = Child()
        child.childIdentifier = childKey(store)
        fillChild(store, child, b.name, b.firstname, b.birthday, b.sex, b.parents, b.assistant)
        child.childPeriod = periods(store, b.childPeriod)
        fillBilling(child, b.hours, b.tarifValue, b.oldHours, b.oldTarif, b.extraValue, b.billingMode, b.currency, b.oldValue, b.oldTotal, b.totalValue, b.resultValue, b.oldResult)
        store.children[child.childIdentifier] = child
        store.owner[child.childIdentifier] = b.childminderId
        s.ok(child.childIdentifier)
    }

    s.route("PUT", "updateChild") { c ->
        val b = c.body(UpdateChildBody::class.java)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        fillChild(store, child, b.name, b.firstname, b.birthday, b.sex, b.parents, b.assistant)
        child.childSchedule = schedules(b.childSchedule)
        fillBilling(child, b.hours, b.tarifValue, b.oldHours, b.oldTarif, b.extraValue, b.billingMode, b.currency, b.oldValue, b.oldTotal, b.totalValue, b.resultValue, b.oldResult)
        s.ok(child.childIdentifier, store.childOnDay(child, Date()))
    }

    s.route("PUT", "updateChildWithPeriod") { c ->
        val b = c.body(UpdateChildWithPeriodBody::class.java)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        fillChild(store, child, b.name, b.firstname, b.birthday, b.sex, b.parents, b.assistant)
        child.childPeriod = periods(store, b.childPeriod)
        fillBilling(child, b.hours, b.tarifValue, b.oldHours, b.oldTarif, b.extraValue, b.billingMode, b.currency, b.oldValue, b.oldTotal, b.totalValue, b.resultValue, b.oldResult)
        s.ok(child.childIdentifier, store.childOnDay(child, Date()))
    }

    s.route("DELETE", "deleteChild/{}") { c ->
        child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        store.removeChild(c.param(0))
        s.ok(c.param(0))
    }

    s.route("DELETE", "archiveChild/{}") { c ->
        val child = child(c.param(0)) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        store.archivedChildren.add(child.childIdentifier)
        child.isActive = false
        s.ok(child.childIdentifier)
    }

    s.route("GET", "getArchivedChildsForChildminder/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        s.ok(a.id, store.childrenOf(a.id, archived = true))
    }

    // ── MAM: assistants and moves of children into a MAM ──

    s.route("POST", "postMamAssistant") { c ->
        val b = c.body(PostMamAssMatBody::class.java)
        val a = account(b.childminderId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val assistant = MamAssmat(store.newId().toString(), b.name, b.firstname, "", a.id, b.email)
        store.assistants.add(assistant)
        s.ok(assistant.id, store.assistantsOf(a.id))
    }

    s.route("PUT", "updateMamAssistant") { c ->
        val b = c.body(MamAssmat::class.java)
        val i = store.assistants.indexOfFirst { it.id == b.id }
        if (i < 0) return@route s.fail(404, Errors.NOT_FOUND)
        val mam = store.assistants[i].mam
        store.assistants[i] = b.copy(mam = mam)
        s.ok(b.id, store.assistantsOf(mam))
    }

    s.route("DELETE", "deleteMamAssistant/{}") { c ->
        val assistant = store.assistants.firstOrNull { it.id == c.param(0) } ?: return@route s.fail(404, Errors.NOT_FOUND)
        store.assistants.remove(assistant)
        store.children.values.filter { it.assistantId == assistant.id }.forEach { it.assistantId = ""; it.mamAssistant = null }
        s.ok(assistant.id, store.assistantsOf(assistant.mam))
    }

    s.route("PUT", "migrateChildIntoMAM") { c ->
        val b = c.body(MigrateChildIntoMAMDto::class.java)
        val mam = account(b.mamId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        // The keeper of the child confirms with her password.
        val keeper = account(store.owner[child.childIdentifier] ?: "") ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        if (keeper.password != b.passwordToCheck) return@route s.fail(401, Errors.WRONG_PASSWORD)
        store.owner[child.childIdentifier] = mam.id
        s.ok(child.childIdentifier)
    }

    s.route("PUT", "migrateAssMatIntoMAM") { c ->
        val b = c.body(MigrateAllChildDto::class.java)
        val mam = account(b.mamId) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val from = store.accountByEmail(b.emailToMigrate) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        if (from.password != b.passwordToCheck) return@route s.fail(401, Errors.WRONG_PASSWORD)
        store.owner.entries.filter { it.value == from.id }.forEach { it.setValue(mam.id) }
        s.ok(mam.id)
    }

    // ── health: allergies and diseases, sickness ──

    s.route("POST", "postAllergiesDiseases") { c ->
        val b = c.body(AppAllergiesDisease::class.java)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        b.id = store.newId()
        child.appAllergiesDiseasesList.add(b)
        s.ok(b.id)
    }

    s.route("PUT", "updateAllergiesDiseases") { c ->
        val b = c.body(AppAllergiesDisease::class.java)
        val child = store.children.values.firstOrNull { ch -> ch.appAllergiesDiseasesList.any { it.id == b.id } }
            ?: return@route s.fail(404, Errors.NOT_FOUND)
        val list = child.appAllergiesDiseasesList
        list[list.indexOfFirst { it.id == b.id }] = b.also { it.childId = child.childIdentifier }
        s.ok(b.id)
    }

    s.route("DELETE", "deleteAllergiesDiseases/{}") { c ->
        val id = c.param(0).toLongOrNull()
        val child = store.children.values.firstOrNull { ch -> ch.appAllergiesDiseasesList.any { it.id == id } }
            ?: return@route s.fail(404, Errors.NOT_FOUND)
        child.appAllergiesDiseasesList.removeAll { it.id == id }
        s.ok(id)
    }

    s.route("POST", "postSickness") { c ->
        val b = c.body(Sickness::class.java)
        val child = child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        b.id = store.newId()
        child.sicknessList.add(b)
        s.ok(b.id)
    }

    s.route("PUT", "updateSickness") { c ->
        val b = c.body(Sickness::class.java)
        val child = store.children.values.firstOrNull { ch -> ch.sicknessList.any { it.id == b.id } }
            ?: return@route s.fail(404, Errors.NOT_FOUND)
        b.childId = child.childIdentifier
        child.sicknessList[child.sicknessList.indexOfFirst { it.id == b.id }] = b
        s.ok(b.id)
    }

    s.route("DELETE", "deleteSickness/{}") { c ->
        val id = c.param(0).toLongOrNull()
        val child = store.children.values.firstOrNull { ch -> ch.sicknessList.any { it.id == id } }
            ?: return@route s.fail(404, Errors.NOT_FOUND)
        child.sicknessList.removeAll { it.id == id }
        s.ok(id)
    }

    // ── the childminder's holidays ──

    s.route("GET", "getNannyHoliday/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        s.ok(a.id, store.holidays.filter { it.userId == a.id }.sortedBy { it.begin })
    }

    s.route("POST", "postNannyHoliday") { c ->
        val b = c.body(NannyHoliday::class.java)
        if (account(b.userId) == null) return@route s.fail(404, Errors.UNKNOWN_USER)
        if (b.begin == null || b.end == null || b.end!!.before(b.begin)) return@route s.fail(400, Errors.BAD_REQUEST)
        b.id = store.newId()
        store.holidays.add(b)
        s.ok(b.id)
    }

    s.route("PUT", "updateNannyHoliday") { c ->
        val b = c.body(NannyHoliday::class.java)
        val i = store.holidays.indexOfFirst { it.id == b.id }
        if (i < 0) return@route s.fail(404, Errors.NOT_FOUND)
        if (b.begin == null || b.end == null || b.end!!.before(b.begin)) return@route s.fail(400, Errors.BAD_REQUEST)
        b.userId = store.holidays[i].userId
        store.holidays[i] = b
        s.ok(b.id)
    }

    s.route("DELETE", "deleteNannyHoliday/{}") { c ->
        val id = c.param(0).toLongOrNull()
        if (!store.holidays.removeAll { it.id == id }) return@route s.fail(404, Errors.NOT_FOUND)
        s.ok(id)
    }

    // ── confidential notes (the childminder's notebook) ──

    s.route("GET", "getConfidentialInfoByDate/{}/{}/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val from = StubServer.parseDate(c.param(1)) ?: return@route s.fail(400, Errors.BAD_REQUEST)
        val to = StubServer.parseDate(c.param(2)) ?: return@route s.fail(400, Errors.BAD_REQUEST)
        s.ok(a.id, store.notes.filter { n -> n.childminderId == a.id && n.date.let { it != null && !it.before(from) && !it.after(to) } }
            .sortedBy { it.date })
    }

    fun fillNote(n: NannyConfidentialNote) {
        child(n.childId)?.let { n.childName = it.childName; n.childFirstname = it.childFirstname }
        store.assistants.firstOrNull { it.id == n.mamAssistantId }?.let { n.mamAssistantName = it.name; n.mamAssistantFirstName = it.firstname }
    }

    s.route("POST", "postConfidentialInfo") { c ->
        val b = c.body(NannyConfidentialNote::class.java)
        if (account(b.childminderId ?: "") == null) return@route s.fail(404, Errors.UNKNOWN_USER)
        b.id = store.newId()
        if (b.date == null) b.date = Date()
        fillNote(b)
        store.notes.add(b)
        s.ok(b.id)
    }

    s.route("PUT", "updateConfidentialInfo") { c ->
        val b = c.body(NannyConfidentialNote::class.java)
        val i = store.notes.indexOfFirst { it.id == b.id }
        if (i < 0) return@route s.fail(404, Errors.NOT_FOUND)
        b.childminderId = store.notes[i].childminderId
        if (b.date == null) b.date = store.notes[i].date
        fillNote(b)
        store.notes[i] = b
        s.ok(b.id)
    }

    s.route("DELETE", "deleteConfidentialInfo/{}") { c ->
        val id = c.param(0).toLongOrNull()
        if (!store.notes.removeAll { it.id == id }) return@route s.fail(404, Errors.NOT_FOUND)
        s.ok(id)
    }

    // ── the childminder's own activities (custom events) ──

    s.route("GET", "getChildminderActivities/{}") { c ->
        val a = account(c.param(0)) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        s.ok(a.id, store.activities.filter { it.childminder == a.id })
    }

    s.route("POST", "postChildminderActivity") { c ->
        val b = c.body(PostChildminderActivity::class.java)
        val a = account(b.childminder) ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        if (b.label.isNullOrBlank()) return@route s.fail(400, Errors.BAD_REQUEST)
        val activity = CustomActivity(store.newId(), b.label, a.id)
        store.activities.add(activity)
        s.ok(activity.id, store.activities.filter { it.childminder == a.id })
    }

    s.route("DELETE", "deleteChildminderActivity/{}") { c ->
        val id = c.param(0).toLongOrNull()
        val activity = store.activities.firstOrNull { it.id == id } ?: return@route s.fail(404, Errors.NOT_FOUND)
        store.activities.remove(activity)
        s.ok(id, store.activities.filter { it.childminder == activity.childminder })
    }

    // ── presence sheet of a month ──

    s.route("POST", "getPresenceSheetDetail") { c ->
        val b = c.body(GetPresenceSheetBody::class.java)
        child(b.childId) ?: return@route s.fail(404, Errors.MISSING_CHILD)
        s.ok(b.childId, presenceSheet(store, b.childId, b.year, b.month))
    }
}

/** Names, birthday, sex, parents and assistant of a child from a child body. */
private fun fillChild(store: Store, child: Child, name: String?, firstname: String?, birthday: Date?, sex: String?,
                      parents: List<ParentBody>?, assistant: MamAssmat?) {
    child.childName = name
    child.childFirstname = firstname
    child.childBirthday = birthday
    child.childSex = sex
    child.childParent = ArrayList((parents ?: emptyList()).map { p ->
        val id = if (p.id.isNullOrEmpty()) store.newId().toString() else p.id
        Parent(id = id, idUnique = id ?: "", name = p.name, firstname = p.firstname, tel = p.tel, email = p.email, parentType = p.parentType)
    })
    child.assistantId = assistant?.id ?: ""
}

/**
 * The child form's billing fields (ChildBillingData, as CreateChildActivity fills and reads them back) onto the child.
 * billingMode: 0 monthly, 1 actual cost, 2 none.
 */
private fun fillBilling(child: Child, hours: Double, tarifValue: Double, oldHours: Double, oldTarif: Double, extraValue: Double,
                        billingMode: Int, currency: String?, oldValue: Double, oldTotal: Double, totalValue: Double,
                        resultValue: Double, oldResult: Double) {
    child.childHourlyRate = hours
    child.childExtraHourlyRate = tarifValue
    child.childMonthNbDay = oldHours
    child.childMealRate = oldTarif
    child.childKmsRate = extraValue
    child.childMonthBill = billingMode
    child.childBillCurrency = currency ?: "EUR"
    child.childMaintenanceRate = oldValue
    child.childMonthNbHour = oldTotal
    child.childSnackRate = totalValue
    child.childHolidayRate = resultValue
    child.childMonthRate = oldResult
}

private fun schedules(bodies: List<ScheduleBody>?): ArrayList<Schedule> =
    ArrayList((bodies ?: emptyList()).map { Schedule(it.day?.toIntOrNull() ?: 1, it.alternateValue, it.begin, it.end) })

private fun periods(store: Store, bodies: List<PeriodBody>?): ArrayList<Period> =
    ArrayList((bodies ?: emptyList()).map {
        Period(it.type, it.periodicity, it.periodicityType, StubServer.parseDate(it.begin), StubServer.parseDate(it.end),
            store.newId(), schedules(it.childSchedule), schedules(it.childNightSchedule))
    })

private const val MISSING = 2  // AttendanceStatus.MISSING

/** A child's key, as the app shares it with the parents: a number and four letters or digits (the planning keys colours by all but the last four). */
private fun childKey(store: Store): String = "%d%04X".format(store.newId(), random.nextInt(0x10000))

/** A presence time as the presence sheet reads it (parseIso8601: the date and the time). */
private fun stamp(date: Date?): String? = date?.let { StubServer.formatDate(it) }

private fun summary(p: Presence?): PresenceSummary? = p?.let {
    val minutes = if (it.date != null && it.departure != null) (it.departure!!.time - it.date!!.time) / 60000 else 0L
    PresenceSummary(stamp(it.date), stamp(it.departure), minutes, it.presenceType)
}

/** The month's presence sheet of a child: a line a day, the totals, and the presences left without a departure. */
private fun presenceSheet(store: Store, childId: String, year: Int, month: Int): GetPresenceSheetDataResponse {
    fun inMonth(p: Presence) = p.childId == childId && yearMonth(p.date) == (year to month)
    val days = store.presences.filter { inMonth(it) }
    val nights = store.nightPresences.filter { inMonth(it) }
    val today = Date()
    val cal = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
    val details = (1..cal.getActualMaximum(Calendar.DAY_OF_MONTH)).map { d ->
        fun onDay(p: Presence) = Calendar.getInstance().apply { time = p.date }.get(Calendar.DAY_OF_MONTH) == d
        PresenceSheetDetailResponse(d, summary(days.lastOrNull { onDay(it) }), summary(nights.lastOrNull { onDay(it) }))
    }
    val present = days.filter { it.presenceType != MISSING }
    fun errors(list: List<Presence>) = list.filter { it.presenceType != MISSING && it.departure == null && !sameDay(it.date, today) }
        .map { PresenceSheetErrorResponse(it.date!!, it.id?.toLongOrNull() ?: 0L, null) }
    return GetPresenceSheetDataResponse(
        month.toString(), year.toString(), childId,
        present.map { Calendar.getInstance().apply { time = it.date }.get(Calendar.DAY_OF_MONTH) }.distinct().size,
        days.filter { it.presenceType == MISSING }.size,
        details.sumOf { it.presence?.takeIf { p -> p.isPresence != MISSING }?.time ?: 0L },
        nights.size,
        details.sumOf { it.nightPresence?.time ?: 0L },
        errors(days), errors(nights), details
    )
}
