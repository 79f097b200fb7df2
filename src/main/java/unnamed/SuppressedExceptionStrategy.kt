package unnamed

/**
 * Suppressed exception strategy that utilizes the `addSuppressed` method to register suppressed exceptions
 * on the original exception.
 *
 * @see Throwable.addSuppressed
 */
open class SuppressedExceptionStrategy : SuppressStrategy() {
    /**
     * Suppress the [exception] by registering it on the [cause] exception.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when exception is the same
        // object as cause.
        cause.addSuppressed(exception)
    }
}
