/*
 * Computes a value at most once using double-checked locking. A volatile field holds a sentinel
 * until the initializer runs, readers skip the lock once the value is set, and the initializer is
 * dropped afterwards.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazyImpl<out T>(
    initializer: lb3<T>,
    lock: Any? = null
) : t83<T>, Serializable {
    private var _initializer: lb3<T>? = initializer
    @Volatile private var cached: Any? = b93.a

    /**
     * When no lock is supplied, the instance itself serves as the monitor.
     */
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = cached
            if (_v1 !== b93.a) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cached
                if (_v2 !== b93.a) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = _initializer!!.a()
                    cached = typedValue
                    // Clearing the initializer lets anything it captured be garbage collected.
                    _initializer = null
                    typedValue
                }
            }
        }

    fun isInitialized(): Boolean = cached !== b93.a

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
