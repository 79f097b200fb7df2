/*
 * Declares a single shared object that has no members.
 */
package unnamed

object SharedInstance
