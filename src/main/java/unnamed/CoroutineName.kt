package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries a name.
 */
data class CoroutineName(val name: String) : AbstractCoroutineContextElement(Key) {
    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<CoroutineName>

    /**
     * Drops the data-class "name=" label, so the name io prints as CoroutineName(io).
     */
    override fun toString(): String = "CoroutineName($name)"
}
