/*
 * Pairs an exception with a handled flag that goes from unhandled to handled at most once, even
 * across threads.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class CompletionState(
    @JvmField val exception: Throwable,
    handled: Boolean = false,
) {
    // 0 = not handled, 1 = handled; switched atomically through HANDLED_UPDATER
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    fun isHandled(): Boolean {
        return _handled != 0
    }

    /**
     * Only the first successful caller gets true; a state built as handled always returns false.
     */
    fun tryMarkHandled(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    override fun toString(): String = "${jf3.a(this)}[$exception]"

    private companion object {
        val HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionState::class.java, "_handled")
    }
}
