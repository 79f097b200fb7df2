/*
 * Operations a presence screen relies on: loading and error display through StateCallback, lookups
 * of presences, the transmission, timeline events and present children, child and Int filters, and
 * saving presence and event updates.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence
import com.dalrelio.boonounou.data.model.Transmission

interface PresenceContract : StateCallback<MealViewContract> {

    fun getPresenceFor(eventType: EventType): Presence?

    val transmission: Transmission?

    val children: List<TimeLineEventViewModel>

    fun setFilter(filter: Int)

    fun setChildIdentifier(childIdentifier: String)

    val presentChildren: ArrayList<UserActivity>

    fun savePresence(body: UpdatePresenceBody, isDeleted: Boolean)

    fun updateEvent(body: UpdateEventBody)

    fun findEvent(eventView: TimeLineEventViewModel): Event?
}
