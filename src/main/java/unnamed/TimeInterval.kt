package unnamed

import java.time.Instant

/**
 * The half-open span of time [start, end): used to tell whether two plannings overlap.
 */
class TimeInterval private constructor(val start: Instant, val end: Instant) {

    /** True when the two spans share some instant; spans that only touch at an end do not. */
    fun overlaps(other: TimeInterval): Boolean = start < other.end && other.start < end

    companion object {
        fun of(start: Instant, end: Instant): TimeInterval {
            require(!end.isBefore(start)) { "end is before start" }
            return TimeInterval(start, end)
        }
    }
}
