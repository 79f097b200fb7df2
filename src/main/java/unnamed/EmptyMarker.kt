/*
 * Open class with no members. It can be subclassed or instantiated as is.
 */
package unnamed

open class EmptyMarker
