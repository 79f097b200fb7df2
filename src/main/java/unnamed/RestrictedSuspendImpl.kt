/*
 * Continuation base whose context is always EmptyCoroutineContext. The init check throws
 * IllegalArgumentException when a non-null completion carries another context.
 */
package unnamed

internal abstract class RestrictedContinuationImpl(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        require(completion == null || completion.context == EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
}
