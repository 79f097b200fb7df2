/*
 * Declares an open, empty subclass of Placeholder that other classes may extend.
 */
package unnamed

open class DefaultBase : Placeholder()
