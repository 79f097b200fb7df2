/*
 * Receives a nullable list of ArrivedChildItem objects for display.
 */
package unnamed

interface ItemsView {
    fun showItems(items: List<ArrivedChildItem>?)
}
