/*
 * A coroutine context element that exposes getting and setting a state S for a given context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface StateElement<S> : CoroutineContext.Element {

    public fun getState(context: CoroutineContext): S

    public fun setState(context: CoroutineContext, state: S)
}
