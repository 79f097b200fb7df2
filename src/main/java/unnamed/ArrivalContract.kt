/*
 * Declares presence save, update and delete calls over ArrivalView state; saving defaults isNight
 * to false.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.PostPresenceBody

interface ArrivalContract : StateCallback<ArrivalView>{
    fun savePresence(postPresenceBody: PostPresenceBody, isNight: Boolean = false)

    fun updatePresence(postPresenceBody: PostPresenceBody)

    fun deletePresence(id: String)
}
