/*
 * List head that doubles as an ActivityPickerHost, always allowing activity and serving as its own
 * repository; in debug mode toString lists its entry nodes.
 */
package unnamed

class LockFreeListHead : LinkedListHead(), ActivityPickerHost {
    override val isActivityAllowed: Boolean get() = true

    public override val activityRepository: LockFreeListHead get() = this

    public override fun toString(): String = if (DebugMode.isEnabled()) describeList("Active") else super.toString()

    fun describeList(kind: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(kind)
        sb.append("}[")
        var first = true
        // Walks forward from the first node until it comes back round to this head, skipping
        // non-EntryNode nodes; two entries print as, e.g., List{Active}[a, b].
        var node = nextEntry() as LinkedListNode
        while (node != this) {
            if (node is EntryNode) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.nextNode()
        }
        sb.append("]")
        return sb.toString()
    }
}
