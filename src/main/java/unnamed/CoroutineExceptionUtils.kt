/*
 * Sends a coroutine failure to the context's CoroutineExceptionHandler, or to reportException when
 * no handler is present or the handler itself throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // The handler's own exception wraps the original, which is attached as suppressed, so both
        // reach reportException.
        reportException(context, combineExceptions(exception, t))
        return
    }

    reportException(context, exception)
}

private fun combineExceptions(e: Throwable, e1: Throwable): Throwable {
    if (e === e1) return e
    val result = RuntimeException("Exception while trying to handle coroutine exception", e1)
    addSuppressedSafely(result, e)
    return result
}
