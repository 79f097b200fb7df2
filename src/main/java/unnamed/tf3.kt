package unnamed

import java.util.concurrent.locks.LockSupport

internal abstract class tf3 : rf3() {
    abstract fun u0(): Thread

    fun v0(
        timeMillis: Long,
        continuation: sf3.a
    ) {
        // checked only when assertions are enabled
        if (if3.a() && this === kf3.l) {
            throw AssertionError()
        }
        kf3.l.H0(timeMillis, continuation)
    }

    /**
     * Unparks the loop's thread, unless called from that thread.
     */
    fun w0() {
        val thread = u0()
        // The loop's own thread is running and needs no unpark.
        if (Thread.currentThread() != thread) {
            // Uses the hook from ug3.a() when one is present, otherwise LockSupport.
            ug3.a()?.let {
                it.unpark(thread)
            } ?: run {
                LockSupport.unpark(thread)
            }
        }
    }
}
