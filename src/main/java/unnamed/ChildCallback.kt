/*
 * Callback through which a listener receives a selected Child.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Child

interface ChildCallback {
    fun onChildSelected(child: Child)
}
