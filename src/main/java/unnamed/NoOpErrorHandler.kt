package unnamed

/**
 * Drops every error, for calls whose failure should change nothing.
 */
object NoOpErrorHandler : ly2<Throwable> {
    override fun a(error: Throwable) {}
}
