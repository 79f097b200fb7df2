/*
 * A FIFO queue over a circular array: add writes at tail, remove reads and clears at head, and
 * both wrap by masking with size minus one.
 */
package unnamed

internal open class RingQueue<T : Any> { // Invariant: capacity is power of two

    private var elements = arrayOfNulls<Any?>(16)
    private var head = 0
    private var tail = 0

    fun isEmpty(): Boolean = head == tail

    fun add(element: T) {
        elements[tail] = element
        tail = (elements.size - 1) and (tail + 1)
        // head meeting tail after an add means full, so grow runs at once; head == tail then means
        // only empty.
        if (tail == head) grow()
    }

    fun remove(): T? {
        val head = head
        if (head == tail) return null
        return elements[head].also { elements[head] = null; this.head = (head + 1) and (elements.size - 1) } as T
    }

    fun grow() {
        val oldElements = elements
        val newSize = oldElements.size shl 1
        val newElements = arrayOfNulls<Any?>(newSize)
        // Example: with size 16 and head 5, slots 5..15 move to 0..10, slots 0..4 move to 11..15,
        // and tail becomes 16.
        oldElements.copyInto(newElements, 0, head)
        oldElements.copyInto(newElements, oldElements.size - head, 0, head)
        elements = newElements
        head = 0
        tail = oldElements.size
    }
}
