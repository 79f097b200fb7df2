/*
 * Keeps nodes in an array-backed binary min-heap, where each node records which heap holds it and
 * its array slot, so it can be removed in place. add, poll and remove lock on the heap. They move
 * nodes only through swap, which keeps every node's index equal to its slot. siftUp and siftDown
 * then restore the order in which no parent is greater than its children.
 */
package unnamed

public open class BinaryHeap<T>
        where T: HeapNode, T: Comparable<T> {
    /**
     * Created lazily with four slots and doubled when full; slots at size and beyond hold null.
     */
    private var items: Array<T?>? = null
    @Volatile
    public var size: Int = 0
        private set

    public fun root(): T? = items?.get(0)
    public val isEmpty: Boolean get() = size == 0

    /**
     * peek, poll, remove and add lock on the heap; root takes no lock.
     */
    public fun peek(): T? = synchronized(this) {
        root()
    }

    public fun add(node: T): Unit = synchronized(this) {
        if (assertionsEnabled && node.heap != null) throw AssertionError()
        node.heap = this
        val items = ensureCapacity()
        @Suppress("NAME_SHADOWING")
        val size = size
        // The old size is the new node's slot: with 3 items, the node goes to slot 3 and size
        // becomes 4.
        this.size = size + 1

        items[size] = node
        node.index = size
        siftUp(size)
    }

    public fun poll(): T? = synchronized(this) {
        if (size > 0) removeAt(0) else null
    }

    @Suppress("UNCHECKED_CAST")
    private fun ensureCapacity(): Array<T?> {
        var items = items
        if (items == null) {
            items = arrayOfNulls<HeapNode>(4) as Array<T?>
            this.items = items
        } else if (size >= items.size) {
            // Doubles the length, for example from 4 to 8 slots, padding the new slots with null.
            items = items.copyOf(size * 2)
            this.items = items
        }
        return items
    }

    public fun remove(node: T): Boolean = synchronized(this) {
        // A node whose heap is null is reported as absent, and the array is left untouched.
        if (node.heap == null) return false // not in this heap
        val index = node.index
        if (assertionsEnabled && index < 0) throw AssertionError()
        removeAt(index)
        true
    }

    private fun removeAt(index: Int): T {
        if (assertionsEnabled && size <= 0) throw AssertionError()
        val items = items!!
        size = size - 1

        // Removing the last slot needs no reordering. Otherwise the last node is moved into the
        // hole, where it may be smaller than its parent (sift up) or larger than a child (sift
        // down).
        if (index < size) {
            swap(index, size)

            // Example: a hole at slot 5 has its parent at slot 2; at slot 0 the result is 0, which
            // the index > 0 test excludes.
            val parentIndex = (index - 1) / 2
            when {
                index > 0 && items[index]!! < items[parentIndex]!! -> {
                    swap(index, parentIndex)
                    // After the swap, the moved node sits at parentIndex, so the upward climb
                    // continues from there.
                    siftUp(parentIndex)
                }
                else -> siftDown(index)
            }
        }

        // The swap above parked the removed node in the old last slot; it is detached by clearing
        // heap and setting index to -1.
        val value = items[size]!!
        if (assertionsEnabled && value.heap !== this) throw AssertionError()
        value.heap = null
        value.index = -1
        items[size] = null
        return value
    }

    private fun swap(index1: Int, index2: Int) {
        val items = items!!
        val node1 = items[index2]!!
        val node2 = items[index1]!!
        items[index1] = node1
        items[index2] = node2
        node1.index = index1
        node2.index = index2
    }

    private fun siftUp(index: Int) {
        val items = items!!
        var workingIndex = index
        while (workingIndex > 0) {
            val parentIndex = (workingIndex - 1) / 2
            if (items[parentIndex]!! > items[workingIndex]!!) {
                swap(workingIndex, parentIndex)
                workingIndex = parentIndex
            } else {
                break
            }
        }
    }

    private fun siftDown(index: Int) {
        val items = items!!
        var workingIndex = index
        while (workingIndex * 2 + 1 < size) {
            var swapIndex = workingIndex * 2 + 1
            // Picks the smaller child: slot 1 compares its children at slots 3 and 4 when both lie
            // below size.
            if (swapIndex + 1 < size && items[swapIndex + 1]!! < items[swapIndex]!!) {
                swapIndex++
            }

            if (items[workingIndex]!! > items[swapIndex]!!) {
                swap(workingIndex, swapIndex)
                workingIndex = swapIndex
            } else {
                break
            }
        }
    }
}
