/*
 * Contract for a schedule screen, on top of StateCallback<TimelineListener> and AddEventPresenter.
 * It takes a date and a parent for a user id and returns its current UserActivity list. It sends
 * event and presence request bodies, shows errors and messages, and reacts to a selected child id.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.model.Parent
import java.util.ArrayList
import java.util.Date

interface ScheduleView : StateCallback<TimelineListener>, AddEventPresenter {

    fun setDate(date: Date)
    fun setParent(userId: Long, parent: Parent)
    fun getEvents(): ArrayList<UserActivity>
    fun showError(s: String)
    fun sendEvent(body: PostEventBody)
    fun sendPresenceUpdate(body: PostPresenceBody)
    fun sendPresence(body: PostPresenceBody, firstTime: Boolean)
    fun showMessage(s: String)
    fun onChildSelected(id: Long)


}
