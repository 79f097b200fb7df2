/*
 * A step-1 integer range where all empty ranges are equal and hash to -1, so EMPTY (1..0) equals
 * 5..2.
 */
package unnamed

class IntRange(start: Int, endInclusive: Int) : dd3(start, endInclusive, 1) {
	override fun equals(other: Any?): Boolean =
			other is IntRange && (isEmpty() && other.isEmpty() ||
					first == other.first && last == other.last)

	override fun hashCode(): Int =
			if (isEmpty()) -1 else (31 * first + last)

	override fun isEmpty(): Boolean = first > last

	val endInclusive: Int get() = last

	val start: Int get() = first

	override fun toString(): String = "$first..$last"

	companion object {
		val EMPTY = IntRange(1, 0)
	}
}
