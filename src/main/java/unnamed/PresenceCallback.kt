/*
 * Callback for a child's presence update, flagged as arrival and night.
 */
package unnamed

interface PresenceCallback {
    fun onPresenceUpdated(childIdentifier: String?, isArrival: Boolean, isNight: Boolean)
}
