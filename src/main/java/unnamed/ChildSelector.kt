package unnamed

import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.User

/**
 * Session cache of the connected user and of the child being worked on. Screens fall back to it
 * when BooNounouApplication has lost its selection; repositories set the user after each load and
 * call refreshChild so the cached child carries the newest data.
 */
class ChildSelector {

    var user: User? = null

    var child: Child? = null

    private var childIdentifier = ""

    fun selectChildByIdentifier(identifier: String) {
        childIdentifier = identifier
        refreshChild()
    }

    /**
     * Looks the selected child up again in the cached user's child list; with no user or no match
     * the cached child is cleared.
     */
    fun refreshChild() {
        if (child != null && childIdentifier.isEmpty()) childIdentifier = child!!.childIdentifier
        child = user?.childList?.firstOrNull { it.childIdentifier == childIdentifier }
    }
}
