/*
 * Orders two nullable comparables so that null sorts before any non-null value.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareNullsFirst(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}
