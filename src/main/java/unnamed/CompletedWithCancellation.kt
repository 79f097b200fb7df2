/*
 * Pairs a result value with an optional handler that is called with a Throwable.
 */
package unnamed

data class CompletedWithCancellation(
    @JvmField public val result: Any?,
    @JvmField public val onCancellation: ((Throwable) -> Unit)?
)
