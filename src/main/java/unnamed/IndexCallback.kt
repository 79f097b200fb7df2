/*
 * Extends ConnectView with callbacks for a selected index and an update.
 */
package unnamed

interface IndexCallback : ConnectView {
    fun onIndexSelected(index: Int)
    fun onUpdate()
}
