/*
 * Scrolls a RecyclerView so that its last item lies against the bottom edge. It first jumps to
 * that item, then corrects the offset once layout has run.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToBottom() {
    val manager: LinearLayoutManager? = layoutManager as LinearLayoutManager?
    val count: Int = adapter!!.itemCount
    manager!!.scrollToPositionWithOffset(count-1,0)
    post {
        val lastChildView = manager.findViewByPosition(count-1)
        if (lastChildView != null) {
            // The offset puts the item's top at the list height minus its own height. For example,
            // 1000 − 200 = 800 leaves the bottom flush.
            val offset = measuredHeight - lastChildView.measuredHeight
            manager.scrollToPositionWithOffset(count-1, offset)
        }
    }
}
