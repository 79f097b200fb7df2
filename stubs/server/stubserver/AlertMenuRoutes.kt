/*
 * Stand-in for the app's REST server (see StubServer.kt): the endpoints of AlertService (alerts between parents
 * and the childminder, messages) and of MenuService (also reached through UserService's menu calls).
 */
package stubserver

import com.dalrelio.boonounou.data.http.body.PostMenuBody
import com.dalrelio.boonounou.data.http.body.UpdateMenuBody
import com.dalrelio.boonounou.data.model.Alert
import com.dalrelio.boonounou.data.model.BooMessageExchange
import com.dalrelio.boonounou.data.model.Menu
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

fun alertAndMenuRoutes(s: StubServer) {
    val store = s.store

    /** The child's alerts (not archived), as the alert calls answer them. */
    fun alertsReply(childId: String?, id: Any?): Reply = s.ok(id, store.alertsOf(childId ?: ""))

    /** An alert from PostAlertBody or Alert JSON (PostAlertBody sends isCheck as a String). */
    fun newAlert(o: JsonObject): Alert {
        val check = o.get("isCheck")
        if (check != null && check.isJsonPrimitive && check.asJsonPrimitive.isString) {
            val text = check.asString
            o.addProperty("isCheck", text.toIntOrNull() ?: if (text.equals("true", ignoreCase = true)) 1 else 0)
        }
        val alert = s.gson.fromJson(o, Alert::class.java)
        alert.id = store.newId()
        if (alert.date == null) alert.date = Date()
        if (alert.originalDate == null) alert.originalDate = alert.date
        if (alert.childminderId == null) alert.childminderId = store.owner[alert.childId ?: ""]
        return alert
    }

    // ── alerts ──

    s.route("GET", "getChildAlerts/{}") { c ->
        if (store.children[c.param(0)] == null) return@route s.fail(404, Errors.MISSING_CHILD)
        alertsReply(c.param(0), c.param(0))
    }

    s.route("PUT", "postAlert") { c ->
        val alert = newAlert(JsonParser.parseString(c.text).asJsonObject)
        if (store.children[alert.childId ?: ""] == null) return@route s.fail(404, Errors.MISSING_CHILD)
        store.alerts.add(alert)
        s.ok(alert.id)
    }

    s.route("PUT", "postAlertList") { c ->
        val alerts = (JsonParser.parseString(c.text) as JsonArray).map { newAlert(it.asJsonObject) }
        if (alerts.any { store.children[it.childId ?: ""] == null }) return@route s.fail(404, Errors.MISSING_CHILD)
        store.alerts.addAll(alerts)
        s.ok(alerts.joinToString(",") { it.id.toString() })
    }

    // The childminder's answer to an alert: its comment and the time of it.
    s.route("PUT", "postAlertResponse") { c ->
        val b = c.body(Alert::class.java)
        val alert = store.alerts.firstOrNull { it.id == b.id } ?: return@route s.fail(404, Errors.NOT_FOUND)
        alert.comment = b.comment
        alert.dateComment = b.dateComment ?: Date()
        alertsReply(alert.childId, alert.id)
    }

    s.route("PUT", "checkAlert/{}/{}") { c ->
        val alert = store.alerts.firstOrNull { it.id == c.param(0).toLongOrNull() } ?: return@route s.fail(404, Errors.NOT_FOUND)
        alert.isCheck = 1
        alert.dateCheck = StubServer.parseDate(c.param(1)) ?: Date()
        alertsReply(alert.childId, alert.id)
    }

    s.route("DELETE", "archiveAlert/{}") { c ->
        val alert = store.alerts.firstOrNull { it.id == c.param(0).toLongOrNull() } ?: return@route s.fail(404, Errors.NOT_FOUND)
        store.archivedAlerts.add(alert.id)
        alertsReply(alert.childId, alert.id)
    }

    s.route("DELETE", "deleteAlert/{}") { c ->
        val alert = store.alerts.firstOrNull { it.id == c.param(0).toLongOrNull() } ?: return@route s.fail(404, Errors.NOT_FOUND)
        store.alerts.remove(alert)
        store.archivedAlerts.remove(alert.id)
        alertsReply(alert.childId, alert.id)
    }

    s.route("POST", "postMessage") { c ->
        val b = c.body(BooMessageExchange::class.java)
        if (store.accounts[b.childminderId ?: ""] == null) return@route s.fail(404, Errors.UNKNOWN_USER)
        val message = b.copy(id = store.newId(), date = b.date ?: Date(), originalDate = b.originalDate ?: b.date ?: Date())
        store.messages.add(message)
        s.ok(message.id)
    }

    // ── menus ──

    s.route("POST", "postMenu") { c ->
        val b = c.body(PostMenuBody::class.java)
        if (store.accounts[b.childminder] == null) return@route s.fail(404, Errors.UNKNOWN_USER)
        val menu = Menu().apply {
            id = store.newId().toString(); date = b.date; weekNumber = b.weekNumber; name = b.name
            starter = b.starter; main = b.main; dessert = b.dessert; snack = b.snack
        }
        store.menus.add(menu)
        store.menuOwner[menu.id!!] = b.childminder
        s.ok(menu.id)
    }

    s.route("PUT", "updateMenu") { c ->
        val b = c.body(UpdateMenuBody::class.java)
        val menu = store.menus.firstOrNull { it.id == b.id.toString() } ?: return@route s.fail(404, Errors.NOT_FOUND)
        menu.apply {
            date = b.date; weekNumber = b.weekNumber; name = b.name
            starter = b.starter; main = b.main; dessert = b.dessert; snack = b.snack
        }
        s.ok(menu.id)
    }

    s.route("DELETE", "deleteMenu/{}") { c ->
        if (!store.menus.removeAll { it.id == c.param(0) }) return@route s.fail(404, Errors.NOT_FOUND)
        store.menuOwner.remove(c.param(0))
        s.ok(c.param(0))
    }

    // {month}: a month number (1-12, the app's form: menus of that month), or a date (menus of its month and year).
    s.route("GET", "getMenuForChildminderByMonth/{}/{}") { c ->
        val a = store.accounts[c.param(0)] ?: return@route s.fail(404, Errors.UNKNOWN_USER)
        val number = c.param(1).toIntOrNull()
        val asked = if (number == null) yearMonth(StubServer.parseDate(c.param(1)) ?: return@route s.fail(400, Errors.BAD_REQUEST)) else null
        val menus = store.menus.filter { m ->
            store.menuOwner[m.id] == a.id && yearMonth(m.date).let { it != null && (if (asked != null) it == asked else it.second == number) }
        }
        s.ok(a.id, menus.sortedBy { it.date })
    }
}
