/*
 * Adds every element of an Iterable and returns true if the collection changed.
 */
package unnamed

public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // A Collection goes straight to the member bulk addAll.
    if (elements is Collection) return addAll(elements)
    var result = false
    for (item in elements) {
        if (add(item)) result = true
    }
    return result
}
