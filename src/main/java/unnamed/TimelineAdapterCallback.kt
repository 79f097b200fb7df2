/*
 * Lets a timeline adapter report a selected mode, child entry or ID.
 */
package unnamed

interface TimelineAdapterCallback {
    fun onValueSelected(mode: Int)
    fun onChildSelected(child: TimeLineEventViewModel)
    fun onIdSelected(id: String)
}
