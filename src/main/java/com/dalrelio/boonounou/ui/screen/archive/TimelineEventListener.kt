/*
 * Answers the timeline adapter's callbacks by doing nothing, so long clicks, picture taps and
 * deletes have no effect here.
 */
package com.dalrelio.boonounou.ui.screen.archive

import unnamed.TimeLineEventViewModel
import unnamed.TimelineEventListCallback

class TimelineEventListener : TimelineEventListCallback {

    override fun onEventLongClick(event: TimeLineEventViewModel) {}

    override fun onShowPicture(url: String) {}

    override fun onDeleteEvent(position: Int) {}
}
