/*
 * Closeable coroutine dispatcher base whose key casts a dispatcher element to this type, or yields
 * null.
 */
package unnamed

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

abstract class DispatcherWrapper : CoroutineDispatcher(), Closeable {
    companion object Key : ContextKeyElement<CoroutineDispatcher, DispatcherWrapper>(
        CoroutineDispatcher.Key,
        { it as? DispatcherWrapper }
    )
}
