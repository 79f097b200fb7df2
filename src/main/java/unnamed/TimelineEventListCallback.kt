package unnamed

/**
 * Callbacks from the timeline list: a selected item, a name and a count.
 */
interface TimelineEventListCallback {

    fun onSelect(event: TimeLineEventViewModel)

    fun onName(name: String)

    fun onCount(number: Int)
}
