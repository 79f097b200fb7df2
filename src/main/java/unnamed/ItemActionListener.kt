/*
 * Callbacks for an item attached with its view, or removed, by position.
 */
package unnamed

import android.view.View

interface ItemActionListener {
    fun onItemAttached(position: Int, view: View)

    fun onItemRemoved(position: Int)
}
