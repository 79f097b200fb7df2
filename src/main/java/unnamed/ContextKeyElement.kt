/*
 * A coroutine context key for subtype E of element B that matches itself or its chain's root key,
 * and casts elements through safeCast.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class ContextKeyElement<B : CoroutineContext.Element, E : B>(
		baseKey: CoroutineContext.Key<B>,
		private val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {

	val topmostKey: CoroutineContext.Key<*>

	init {
		// Following nested keys means every level shares the first base key.
		topmostKey = if (baseKey is ContextKeyElement<*, *>) baseKey.topmostKey else baseKey
	}

	fun isSubKeyOf(key: CoroutineContext.Key<*>): Boolean {
		return key === this || topmostKey === key
	}

	fun cast(element: CoroutineContext.Element): E? {
		return safeCast(element)
	}
}
