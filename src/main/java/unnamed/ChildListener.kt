package unnamed

/**
 * What a tap on a row of the children list asks of the screen: open the child (search button),
 * record an arrival or another state change, or show the parents' transmission.
 */
interface ChildListener {
    fun onChildSelected(childIdentifier: String, position: Int)
    fun onChildStateSelected(enumChildState: ChildState, childIdentifier: String, position: Int)
    fun onTransmissionRequested(childIdentifier: String, position: Int, enumChildState: ChildState)
}
