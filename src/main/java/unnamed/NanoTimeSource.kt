/*
 * Singleton TimeSource backed by System.nanoTime, a monotonic clock for measuring intervals rather
 * than wall time.
 */
package unnamed

object NanoTimeSource : TimeSource() {

    override fun nanoTime(): Long = System.nanoTime()

}
