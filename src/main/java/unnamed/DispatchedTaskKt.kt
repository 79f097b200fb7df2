/*
 * Sends a task's result to its continuation. dispatch hands the task to the continuation's
 * dispatcher when one is needed, runs it inline through resumeInEventLoop when not, or resumes
 * directly for mode 4 or a mismatched continuation. resume turns the taken state into a Result and
 * can set the continuation's thread context around the call.
 */
package unnamed

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    if (ASSERTIONS_ENABLED && mode == -1) {
        throw AssertionError()
    }
    val delegate = this.delegate
    val undispatched = mode == 4
    // Modes 1 and 2 count as reusable, so mode 1 with resumeMode 2 still matches, while mode 0
    // with resumeMode 1 falls to a direct resume.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isReusableMode == resumeMode.isReusableMode) {
        val dispatcher = (delegate as DispatchedContinuation<T>).dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeInEventLoop()
        }
    } else {
        resume(delegate, undispatched)
    }
}

// Runs the task on the current thread's event loop, or queues it when an unconfined loop is already running.
internal fun DispatchedTask<*>.resumeInEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        eventLoop.incrementUseCount(true)
        try {
            resume(delegate, true)
            // Drains unconfined tasks queued by nested resumes before the use count drops.
            while (eventLoop.processUnconfinedEvent()) { }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    val takenState = takeState()
    val exception = getExceptionalResult(takenState)
    val result: Result<T> = if (exception != null) {
        Result.failure(exception)
    } else {
        Result.success(getSuccessfulResult(takenState))
    }
    if (useMode) {
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val context = dispatchedContinuation.context
        // The old value is restored in finally, so a throwing resumeWith still leaves the thread
        // context as it was.
        val oldValue = updateThreadContext(context, dispatchedContinuation.countOrElement)
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal val Int.isReusableMode: Boolean
    get() = this == 1 || this == 2
