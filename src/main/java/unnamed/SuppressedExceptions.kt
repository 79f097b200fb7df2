package unnamed

/**
 * Adds [exception] to the exceptions suppressed by this one, unless both are the same instance.
 */
fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so the same
    // instance is skipped.
    if (this !== exception)
        platformImplementations.addSuppressed(this, exception)
}
