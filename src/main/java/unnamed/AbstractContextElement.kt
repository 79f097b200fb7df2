/*
 * Base for coroutine context elements whose key is supplied by the subclass constructor.
 */
package unnamed

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class AbstractContextElement(
    override val key: Key<*>
) : Element
