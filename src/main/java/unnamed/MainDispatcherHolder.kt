/*
 * Holds one global, nullable tg3 that callers can set and read.
 */
package unnamed

object MainDispatcherHolder {
    @JvmStatic
    var delegate: tg3? = null
}
