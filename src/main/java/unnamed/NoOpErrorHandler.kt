/*
 * Error consumer that silently drops every Throwable passed to it.
 */
package unnamed

import io.reactivex.functions.Consumer

object NoOpErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
