package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Abstract base class for implementation of coroutines.
 *
 */
public abstract class AbstractCoroutine<in T>(
    /**
     * The context of the parent coroutine.
     */
    @JvmField
    val callerContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Job, Continuation<T>, ContextProvider {

    /**
     * Adding this coroutine makes it the Job element of its own context, replacing any Job from
     * the caller.
     */
    public final override val context: CoroutineContext = callerContext + this

    override val scopeContext: CoroutineContext get() = context

    /**
     * Cancellation causes go to handleCoroutineException together with this coroutine's context.
     */
    final override fun onCancelled(cause: Throwable) {
        handleCoroutineException(context, cause)
    }

    /**
     * Prefixes the inherited name with the quoted coroutine name when the context carries one.
     */
    override fun nameString(): String {
        val name = coroutineName(context) ?: return super.nameString()
        return "\"$name\":${super.nameString()}"
    }

    /**
     * A CompletionState marks exceptional completion. Any other state is the success value, cast
     * to T without checking.
     */
    final override fun onCompletedWith(result: Any?) {

        if (result is CompletionState) {
            onCompletedExceptionally(result.exception, result.isHandled)
        } else {
            @Suppress("UNCHECKED_CAST")
            onCompleted(result as T)
        }


    }

    /**
     * This function is invoked once as soon as this coroutine is started in its own dispatcher.
     *
     */
    open fun onStarted() {}

    /**
     * This function is invoked once when this coroutine had successfully completed with some [value].
     *
     */
    open fun onCompleted(value: T) {}

    /**
     * This function is invoked once when this coroutine had completed with an exception.
     *
     */
    open fun onCompletedExceptionally(exception: Throwable, handled: Boolean) {}

    final override fun onStartInternal(): Unit = onStarted()

    /**
     * Delegates to the inherited [JobSupport] implementation.
     */
    override fun isActiveInternal(): Boolean = super.isActiveInternal()

    /**
     * Resumes the execution of the corresponding coroutine passing a successful or failed [result] as the
     * return value of the last suspension point.
     */
    final override fun resumeWith(result: Result<T>) {

        // When the result is COMPLETING_RETRY, onResume is not called for this result.
        val state = makeCompletingOnce(result.recoverResult())

        if (state === COMPLETING_RETRY)
            return

        onResume(state)
    }

    open fun onResume(state: Any?) {
        afterCompletion(state)
    }

    /**
     * Message used when this coroutine is cancelled.
     */
    override fun getCancelledMessage(): String = "${this::class.java.simpleName} was cancelled"

    /** Attaches this coroutine to the [Job] of the caller context. */
    public fun ensureStarted() {

        // The parent is null when the caller context carries no Job.
        initParentJob(callerContext[Job])
    }

    /**
     * Attaches this coroutine to its parent job, then starts [block] with [receiver] as given by [start],
     * completing into this coroutine.
     */
    public fun <R> startIn(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // The parent link is in place before the block starts running.
        ensureStarted()
        start(block, receiver, this)
    }

}
