/*
 * Single shared ContextProvider whose context is always EmptyCoroutineContext.
 */
package unnamed

internal object EmptyContextElement : ContextProvider {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
