/*
 * Base for a chain of continuations in which each link runs one step and hands the result to its
 * completion, the continuation that resumes it. resumeWith walks up the chain in a loop. It stops
 * when a step suspends or when it reaches a completion that is not a ChainedContinuation, which is
 * then resumed with the last outcome. Subclasses supply runStep and may override onStepFinished
 * and create.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

abstract class ChainedContinuation(
    val completion: Continuation<Any?>?
) : Continuation<Any?>, CoroutineStackFrame, Serializable {

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    /**
     * Exposes the completion as the caller frame only when it is a stack frame, so stack traces
     * can follow the chain.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    // Runs each step in turn and walks up the chain of completions instead of recursing.
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            notifyResumed(current)
            // Every resumed link needs a completion. A null one throws here, before its step runs.
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val next = current.runStep(param)
                // A suspended step will resume this link later, so the loop leaves without
                // finishing the step or touching the completion.
                if (next === COROUTINE_SUSPENDED) return
                Result.success(next)
            } catch (exception: Throwable) {
                // Exceptions are not rethrown. They become a failed Result that travels up the
                // chain like a normal value.
                Result.failure(exception)
            }
            // Runs after a step finishes, whether it succeeded or failed, and before its outcome
            // is handed on.
            current.onStepFinished()
            if (completion !is ChainedContinuation) {
                completion.resumeWith(outcome)
                return
            }
            current = completion
            param = outcome
        }
    }

    override fun getStackTraceElement(): StackTraceElement? = stackTraceElementOf(this)

    override fun toString(): String =
        "Continuation at ${getStackTraceElement() ?: javaClass.name}"

    abstract fun runStep(result: Result<Any?>): Any?

    open fun onStepFinished() {}
}
