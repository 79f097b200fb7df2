/*
 * Exposes the coroutine suspension marker through a static accessor callable from Java.
 */
package unnamed

open class CoroutineUtils : CoroutineUtilsBase() {
    companion object {
        @JvmStatic
        fun getCoroutineSuspended(): Any {
            return CoroutineMarker.COROUTINE_SUSPENDED
        }
    }
}
