/*
 * Wraps a string so that toString returns it unchanged.
 */
package unnamed

class Label(private val value: String) {
    override fun toString(): String {
        return value
    }
}
