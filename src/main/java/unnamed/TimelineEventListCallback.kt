package unnamed

/**
 * Callbacks from the timeline list: an item to edit, a photo to show and an item to delete.
 */
interface TimelineEventListCallback {

    fun onEventLongClick(event: TimeLineEventViewModel)

    fun onShowPicture(url: String)

    fun onDeleteEvent(position: Int)
}
