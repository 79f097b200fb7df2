/*
 * Copies a collection's elements into an array, trusting the iterator over the reported size. Both
 * overloads start at that size, grow by about half when more elements arrive, and trim when fewer
 * do. The second overload reuses the caller's array when it fits, and otherwise allocates one of
 * its component type.
 */
package unnamed

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0)
        return EMPTY_ARRAY

    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)
    var index = 0

    while (true) {
        result[index++] = iterator.next()

        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by 1.5x, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            // extend the array
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) return result.copyOf(index)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Nulls the first slot, so a caller scanning up to the first null sees no elements.
        if (array.size > 0) array[0] = null
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    // Reflection keeps the caller's runtime component type even when a larger array is allocated.
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> =
            if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var index = 0

    while (true) {
        result[index++] = iterator.next()

        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by 1.5x, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            // extend the array
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // Only the caller's own array gets a null marker after the last element; an array
                // allocated here is trimmed to index instead.
                if (result === array) {
                    result[index] = null // null-terminate
                    return result
                } else {
                    return result.copyOf(index)
                }
            }
        }
    }
}
