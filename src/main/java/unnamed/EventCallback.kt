/*
 * Lets an event screen pass a chosen parent and a new event payload on to be posted.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.PostEventBody
import com.dalrelio.boonounou.data.model.Parent

interface EventCallback : StateCallback<ScreenActions>, OtherPresencePresenter {
    fun onParentSelected(parentId: Long, parent: Parent)
    fun onPostEvent(payload: PostEventBody)
}
