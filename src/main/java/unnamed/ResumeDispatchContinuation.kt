/*
 * Continuation wrapper that resumes the inner continuation with its thread context applied, then
 * restores the thread's previous state.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

internal class ResumeDispatchContinuation<T>(
    context: CoroutineContext,
    continuation: Continuation<T>,
) : DispatchedCancellableContinuation<T>(context, continuation) {

    override fun onResume(result: Any?) {
        val resumeResult = ContinuationResults.recoverResult(result, continuation)
        val ctx = continuation.context

        // The old state is restored in finally, so the thread gets back its previous context even
        // when resumption throws.
        val oldSeq = updateThreadContext(ctx, null)
        try {
            continuation.resumeWith(resumeResult)
        } finally {
            restoreThreadContext(ctx, oldSeq)
        }
    }
}
