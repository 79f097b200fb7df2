/*
 * Context element found by its companion Key, carrying a mutable enabled flag that is false by
 * default.
 */
package unnamed

class ScopeElement : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<ScopeElement>

    @JvmField
    var enabled: Boolean = false
}
