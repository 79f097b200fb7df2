package unnamed

/**
 * Declares a marker interface, covariant in R, with no members of its own.
 */
interface SuspendFunction<out R>
