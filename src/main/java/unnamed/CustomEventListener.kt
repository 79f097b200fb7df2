/*
 * Callback contract notified with a CustomEvent as it starts, updates or finishes.
 */
package unnamed

import com.dalrelio.boonounou.data.model.CustomEvent

interface CustomEventListener {
    fun onEventStarted(event: CustomEvent)

    fun onEventUpdated(event: CustomEvent)

    fun onEventFinished(event: CustomEvent)


}
