/*
 * Shared no-op handle: dispose does nothing and childCancelled always returns false.
 */
package unnamed

internal object NonDisposableHandle : DisposableHandle, ChildHandle {

    override fun dispose() {

    }

    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
