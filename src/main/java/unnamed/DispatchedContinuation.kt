/*
 * Wraps a continuation with a dispatcher. On resume it either stores the result in _state and
 * hands itself to the dispatcher, queues itself on the thread's active unconfined loop, or resumes
 * inline under the context's thread elements and then drains that loop. takeState gives the stored
 * result to the dispatched run once and empties the slot.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class DispatchedContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : DispatchedTask<T>(-1), CallerInfo, Continuation<T> {

    /**
     * Holds a result between resumeWith and takeState; UNDEFINED means nothing is waiting.
     */
    @JvmField
    @Suppress("PropertyName")
    internal var _state: Any? = UNDEFINED

    @JvmField
    internal val callerFrame: CallerInfo? = continuation as? CallerInfo

    /**
     * Computed once from the context and reused on every inline resume to set up thread context.
     */
    @JvmField
    internal val countOrElement = countThreadElements(context)

    /**
     * Reusable cancellable continuation, or another marker while the slot is claimed; null when unused.
     */
    @Volatile
    private var _reusableCancellableContinuation: Any? = null

    companion object {
        init {
            // Looks up the reusable-continuation field reflectively by its name
            AtomicReferenceFieldUpdater.newUpdater(
                DispatchedContinuation::class.java,
                Any::class.java,
                "_reusableCancellableContinuation"
            )
        }
    }

    override val context: CoroutineContext get() = continuation.context

    override fun getCaller(): StackTraceElement? {
        return null
    }

    override val delegate: Continuation<T>
        get() = this

    override fun getParent(): CallerInfo? {
        return callerFrame
    }

    /**
     * Only CompletedWithCancellation states get the cause; any other state is ignored.
     */
    override fun onCancellation(state: Any?, cause: Throwable) {
        if (state is CompletedWithCancellation) {
            state.onCancellation(cause)
        }
    }

    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        // Check if we need to shift execution to a desired dispatcher
        val state = result.recoverResult()
        val resumeMode = 0
        if (dispatcher.isDispatchNeeded(context)) {
            // State and mode are stored before dispatching so takeState finds them when the task
            // runs.
            this._state = state
            this.resumeMode = resumeMode
            dispatcher.dispatch(context, this)
        } else {
            // Otherwise, resume directly
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // While this thread's unconfined loop is already running, the resume is queued rather
            // than run inside it.
            if (eventLoop.isUnconfinedLoopActive) {
                _state = state
                this.resumeMode = resumeMode
                eventLoop.dispatchUnconfined(this)
            } else {
                // Paired with the decrement in finally, so the count is restored even when
                // resuming or draining throws.
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    val oldValue = updateThreadContext(context, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                    // Process the pending unconfined events of this thread
                    while (eventLoop.processUnconfinedEvent()) { /* deplete! */
                    }
                } catch (e: Throwable) {
                    // Failures from resuming or draining go to the fatal handler instead of
                    // reaching the caller.
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    }

    override fun takeState(): Any? {
        val state = _state
        if (ASSERTIONS_ENABLED && state === UNDEFINED) throw AssertionError()
        // Resetting lets each stored state be taken exactly once; the assertion flags a take with
        // nothing stored.
        _state = UNDEFINED
        return state
    }

    fun reusableCancellableContinuation(): CancellableContinuation<*>? =
        _reusableCancellableContinuation as? CancellableContinuation<*>

    /**
     * A null slot gives false, a held continuation matches only by identity, and any other marker
     * gives true.
     */
    fun isReusableFor(cont: CancellableContinuation<*>): Boolean =
        when (val state = _reusableCancellableContinuation) {
            null -> false
            is CancellableContinuation<*> -> state === cont
            else -> true
        }

    override fun toString(): String = "DispatchedContinuation[$dispatcher, ${continuation.toDebugString()}]"
}
