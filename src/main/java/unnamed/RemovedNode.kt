/*
 * Holds an mh3 node and prints it as Removed[node].
 */
package unnamed

internal class RemovedNode(
    @JvmField
    val node: mh3
) {
    override fun toString(): String = "Removed[$node]"
}
