/*
 * Listener told which Parent the user selected from a list.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Parent

interface ParentMessageCallback {

    fun onParentSelected(parent: Parent)
}
