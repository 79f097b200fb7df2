/*
 * Walks an integer progression from first toward last by step and stops after yielding last. An
 * empty range starts with hasMore false.
 */
package unnamed

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int,last: Int, val step: Int) : IntIterator() {
    private val last = last
    private var hasMore = if(step > 0)  first <= last else first >= last
    private var next = if(hasMore)  first else last
    override fun nextInt(): Int {
        val value = next
        // The end is detected only when next equals last exactly, so for example 1..7 with step 3
        // yields 1, 4, 7.
        if (value == last) {
            if(!hasMore) throw NoSuchElementException()
            hasMore = false
        }else{
            next = value + step
        }
        return value
    }

    override fun hasNext(): Boolean {
        return hasMore
    }
}
