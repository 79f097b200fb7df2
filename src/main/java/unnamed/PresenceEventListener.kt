/*
 * Callback interface through which a presence screen reports edited or new events, presence and
 * parent choices, custom activities and cancellation to its host.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.http.body.UpdateEventBody
import com.dalrelio.boonounou.data.model.CustomActivity
import com.dalrelio.boonounou.data.model.Parent
import com.dalrelio.boonounou.data.model.Presence

interface PresenceEventListener {
    fun onUpdateEvent(event: UpdateEventBody)
    fun onPresenceChanged(childId: Long, selectedPresence: Parent, presence: Presence, youAreArriving: Boolean)
    fun onPostEvent(event: PostEventBody)
    fun onParentSelected(position: Long, selectedParent: Parent)
    fun onCustomActivity(parent: CustomActivity)
    fun onCancelled()
}
