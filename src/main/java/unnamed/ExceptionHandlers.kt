/*
 * Sends a coroutine exception to every handler in a list that is built once, then to the current
 * thread's uncaught-exception handler. A failing handler does not stop the loop.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionHandlers {
    /**
     * Filled once, on first access to the object, by draining handlerIterator(), so later calls
     * reuse the same list.
     */
    val handlers: List<CoroutineExceptionHandler> = handlerIterator().asSequence().toList()

    fun reportException(context: CoroutineContext, exception: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                // The handler's own failure goes to the thread handler combined with the original
                // exception, and the loop moves on to the next handler.
                Thread.currentThread().let {
                    it.uncaughtExceptionHandler.uncaughtException(it, combineExceptions(exception, t))
                }
            }
        }
        // Runs after the loop, so the original exception reaches the thread handler even when the
        // list is empty.
        Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, exception) }
    }
}
