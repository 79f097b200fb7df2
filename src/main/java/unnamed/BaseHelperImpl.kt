/*
 * Open, empty subclass of CollectionHelper that adds no members or overrides.
 */
package unnamed

open class BaseHelperImpl: CollectionHelper() {
}
