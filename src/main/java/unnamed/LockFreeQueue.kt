/*
 * Lock-free queue over a chain of LockFreeQueueCore segments, starting with one built from 8 and
 * singleConsumer. Each operation works on the current core and, when that core cannot serve it,
 * moves _cur to cur.next() by compare-and-set and retries; a failed CAS means another thread
 * already moved it. size counts only the current core.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
class LockFreeQueue<E>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = LockFreeQueueCore<E>(8, singleConsumer)

    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as LockFreeQueueCore<E>
            // 0: added, 1: retry on the next core, 2: rejected
            when (cur.addLast(element)) {
                0 -> return true
                1 -> updater.compareAndSet(this, cur, cur.next())
                2 -> return false
            }
        }
    }

    fun close() {
        while (true) {
            val cur = _cur as LockFreeQueueCore<E>
            if (cur.close()) return
            updater.compareAndSet(this, cur, cur.next())
        }
    }

    val size: Int get() = (_cur as LockFreeQueueCore<E>).size

    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = _cur as LockFreeQueueCore<E>
            val result = cur.removeFirstOrNull()
            if (result !== LockFreeQueueCore.REMOVE_FROZEN) return result as E?
            updater.compareAndSet(this, cur, cur.next())
        }
    }

    companion object {
        /**
         * The field is named by string here, so renaming _cur breaks this at run time.
         */
        val updater = AtomicReferenceFieldUpdater.newUpdater<LockFreeQueue<*>, Any>(
            LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}
