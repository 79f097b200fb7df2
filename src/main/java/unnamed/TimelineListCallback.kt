/*
 * Child list view contract for events, refreshing, loading, editing and clearing.
 */
package unnamed

interface TimelineListCallback : ChildListView {
    fun setEvents(events: List<ChildViewModel>)

    fun onRefresh()

    fun onLoad()

    fun setEditable(editable: Boolean)

    fun onClear()
}
