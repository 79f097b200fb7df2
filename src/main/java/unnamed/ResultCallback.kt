/*
 * Callback that hands a single chosen CareType back to its listener.
 */
package unnamed

interface ResultCallback {
    fun onResult(careType: CareType)
}
