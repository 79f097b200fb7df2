/*
 * Single callback telling the listener that an operation finished.
 */
package unnamed

interface FeedbackCallback {
    fun onComplete()


}
