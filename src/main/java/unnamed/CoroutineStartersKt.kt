/*
 * Start coroutines through their interceptor in cancellable mode. Any throwable raised while
 * starting is delivered to completion as a failure instead of being thrown to the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.Result
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
public fun Continuation<Unit>.startCoroutineCancellable(
    completion: Continuation<*>
) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

@InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
   ) {
    try {
        // The coroutine is built on receiver without an interceptor, then dispatched through
        // intercepted(), and onCancellation is passed to resumeCancellableWith.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
