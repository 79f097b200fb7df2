package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Context element that intercepts continuations and hands their execution to [dispatch].
 */
public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * With this key, context[CoroutineDispatcher] returns the interceptor only when it is a
     * CoroutineDispatcher, otherwise null.
     */
    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher })

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch] method.
     * The default implementation always returns `true`.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Only continuations returned by interceptContinuation arrive here, so the cast holds; any
        // other kind would throw ClassCastException.
        val dispatched = continuation as DispatchedContinuation<*>
        // Nothing is released when there is no reusable continuation.
        dispatched.reusableContinuation()?.release()
    }

    override fun toString(): String = "$classSimpleName@$hexAddress"
}
