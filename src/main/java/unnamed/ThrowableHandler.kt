/*
 * Abstract HandlerNode that subclasses make invokable with a Throwable.
 */
package unnamed

abstract class ThrowableHandler: HandlerNode(), (Throwable) -> Unit {
    abstract fun handleError(throwable: Throwable)
}
