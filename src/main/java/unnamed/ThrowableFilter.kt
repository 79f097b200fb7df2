/*
 * A pf3 that decides, for each throwable, whether it is recoverable.
 */
package unnamed

interface ThrowableFilter : pf3 {
    fun isRecoverable(throwable: Throwable): Boolean
}
