/*
 * Declares an open class extending nd3 that adds no members of its own.
 */
package unnamed

open class BaseSuspendable : nd3()
