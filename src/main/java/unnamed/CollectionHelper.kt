/*
 * Declares an open subclass of IterablesHelper that adds no members of its own.
 */
package unnamed

open class CollectionHelper : IterablesHelper() {

}
