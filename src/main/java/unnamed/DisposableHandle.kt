/*
 * A single-method handle. As a fun interface, a lambda can implement dispose.
 */
package unnamed

fun interface DisposableHandle {
    fun dispose()
}
