/*
 * Declares an empty open class with no members, for subclasses to extend.
 */
package unnamed

open class EmptyHolder
