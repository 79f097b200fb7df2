/*
 * Lets a type expose the coroutine context its work runs under.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContextProvider{
    val context: CoroutineContext
}
