/*
 * Subclasses e93 without adding members and stays open for subclassing.
 */
package unnamed

open class f93 : e93()
