/*
 * Declares presence operations taking a PostPresenceBody, plus an error hook, over
 * StateCallback<NannyActionCallback>.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.PostPresenceBody

interface BasePresencePresenter:StateCallback<NannyActionCallback> {
    fun submitPresence(presenceBody: PostPresenceBody,type:Boolean)
    fun postMissing(presenceBody: PostPresenceBody)
    fun onPresenceError(mon:String)
}
