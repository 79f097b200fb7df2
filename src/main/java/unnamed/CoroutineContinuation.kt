/*
 * A continuation that asks the context's interceptor for a wrapped form of itself once, caches
 * that result, and returns it to the interceptor on release.
 */
package unnamed

abstract class CoroutineContinuation(
    completion: Presenter<Any?>?,
    private val contextOrNull: CoroutineContext?
) : BaseContinuationImpl(completion) {
    constructor(completion: Presenter<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = contextOrNull!!

    @Transient
    private var intercepted: Presenter<Any?>? = null

    override fun releaseIntercepted() {
        val f = intercepted
        if (f != null && f != this) {
            context[Interceptor.Key]!!.release(f)
        }
        intercepted = ReleasedContinuation
    }

    /**
     * If the context has no interceptor, the continuation itself is cached and returned.
     */
    public fun intercepted(): Presenter<Any?> = intercepted
        ?: (context[Interceptor.Key]?.intercept(this) ?: this)
        .also { intercepted = it }
}
