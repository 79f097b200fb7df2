/*
 * Integer helpers that find the last element of a stepped range, using a remainder that is never
 * negative.
 */
package unnamed

/**
 * For example, -7 % 3 is -1, which is shifted by 3 to give 2.
 */
internal fun positiveMod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

internal fun stepDistance(start: Int, endInclusive: Int, step: Int): Int {
    return positiveMod(positiveMod(start, step) - positiveMod(endInclusive, step), step)
}

// Last value reached when stepping from start towards end by step.
internal fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    return when {
        // For example, start 0, end 10, step 3: the distance is 1, so the result is 9.
        step > 0 -> if (start >= end) end else end - stepDistance(end, start, step)
        // For example, start 10, end 0, step -3: the distance is 1, so the result is 1.
        step < 0 -> if (start <= end) end else end + stepDistance(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
