/*
 * Receives a presence dialog's outcomes: update, post, a single post, or reset. The two bodies
 * come from the HTTP body classes imported above.
 */
package unnamed

import com.dalrelio.boonounou.data.http.body.PostPresenceBody
import com.dalrelio.boonounou.data.http.body.UpdatePresenceBody

/**
 * `showSick` accompanies update and post, but not `postPresenceOnce` or reset.
 */
public interface PresenceDialogCallback {
        public fun updatePresence(
        updatePresenceBody: UpdatePresenceBody,
        showSick: Boolean
    )

        public fun postPresence(
        postPresenceBody: PostPresenceBody,
        showSick: Boolean
    )

        /**
         * Takes only the body and no sick flag.
         */
        public fun postPresenceOnce(postPresenceBody: PostPresenceBody)

        /**
         * Carries no body or flag, so the implementation works from its own state.
         */
        public fun onPresenceReset()
}
