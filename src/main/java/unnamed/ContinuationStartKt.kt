package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs this block with [receiver] in the current thread until its first suspension point, inside the
 * context of [completion], and resumes [completion] at once when the block returns a value or throws.
 */
public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread context is applied for the run up to the first suspension. It is
        // restored even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension fails the completion instead of
        // propagating to the caller.
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block is expected to resume the completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}



/**
 * Runs [block] with [receiver] directly on this coroutine and returns its unboxed result.
 * Returns [COROUTINE_SUSPENDED] when the block suspends or the coroutine still has to wait,
 * and throws the exception the coroutine completed with.
 */
internal fun <T, R> DispatchedCancellableContinuation<T>.undispatchedResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    ensureStarted()
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // The exception is wrapped so that it passes through makeCompletingOnce like any other
        // result.
        CompletionState(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // COMPLETING_RETRY means this coroutine cannot complete yet, so the caller must suspend.
    if (state === COMPLETING_RETRY) return COROUTINE_SUSPENDED
    if (state is CompletionState) {
        val cause = state.exception
        val cont = continuation
        // The stack trace is recovered only when recovery is enabled and the continuation is a
        // CallerInfo.
        throw if (RECOVER_STACK_TRACES && cont is CallerInfo) cause.recoverFromStackFrame(cont) else cause
    }
    return state.unboxState()
}
