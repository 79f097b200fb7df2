/*
 * Resumes a continuation in cancellable mode. A DispatchedContinuation is either handed to its
 * dispatcher, queued on an unconfined event loop that is already running on this thread, or
 * resumed in place with that loop marked busy. Any other continuation is simply resumed. The state
 * and resumeMode fields are written before dispatch because the dispatched run reads them.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

internal val UNDEFINED = Symbol("UNDEFINED")

@InternalCoroutinesApi
public fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    when (this) {
        is DispatchedContinuation -> {
            // Wraps the result together with the cancellation handler, so a later cancellation can
            // still invoke onCancellation.
            val state = result.toState(onCancellation)
            if (dispatcher.isDispatchNeeded(context)) {
                _state = state
                // cancellable resume mode
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                // resume on the current thread's event loop instead of dispatching
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // Queuing onto an active loop avoids nesting one resume inside another, which
                // keeps the stack from growing.
                if (eventLoop.isUnconfinedLoopActive) {
                    _state = state
                    resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    // Marks the loop active so that resumes nested inside this one take the
                    // queuing branch above.
                    eventLoop.incrementUseCount(true)
                    try {
                        // a job that is no longer active resumes with its cancellation cause
                        val job = context[Job]
                        val cancelled = if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            cancelCompletedResult(state, cause)
                            resumeWith(Result.failure(cause))
                            true
                        } else {
                            false
                        }
                        if (!cancelled) {
                            val continuationContext = context
                            // Installs the continuation's thread-context elements for the duration
                            // of the resume; the finally block restores the previous values even
                            // if resumeWith throws.
                            val oldValue = updateThreadContext(continuationContext, countOrElement)
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                restoreThreadContext(continuationContext, oldValue)
                            }
                        }
                        // Drains resumes queued during this one until the loop reports nothing
                        // left.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (e: Throwable) {
                        handleFatalException(e, null)
                    } finally {
                        // Runs on every path, including after an exception, so the loop is not
                        // left marked active.
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }
        else -> resumeWith(result)
    }
}
