/*
 * Wraps a continuation and passes true to the fe3 constructor. l and q0 both map state through
 * we3.a, then either hand it to gh3.c or resume the continuation directly.
 */
package unnamed

internal open class DispatchedCancellableContinuation<in T>(
    context: ka3,
    @JvmField val continuation: ha3<T>
) : fe3<T>(
    context,
    true
), sa3 {

    /**
     * The as cast throws if the continuation is not an sa3.
     */
    final override fun e(): sa3? = continuation as sa3

    override fun l(state: Any?) {
        gh3.c(na3.b(continuation), we3.a(state, continuation))
    }

    override fun q0(state: Any?) {
        continuation.h(we3.a(state, continuation))
    }

    final override fun M(): Boolean = true

    final override fun i(): StackTraceElement? = null
}
