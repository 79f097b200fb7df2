package com.dalrelio.boonounou.ui.screen.archive

import unnamed.TimeLineEventViewModel
import unnamed.TimelineEventListCallback

/**
 * Every callback is empty, so taps in the timeline have no effect.
 */
class TimelineEventListener : TimelineEventListCallback {

    override fun onEventClicked(timeLineEventViewModel: TimeLineEventViewModel) {}

    override fun onUrlLinkClicked(urlLink: String) {}

    override fun onEventIdClicked(eventId: Int) {}
}
