/*
 * Holds one timeline event's display data in read-only properties with value equality, so two
 * instances built from identical values compare equal and hash alike.
 */
package unnamed

import java.util.Date

class TimeLineEventViewModel(val eventType: EventType, val eventId: String, val eventTimeAsString: String, val eventTitle: String,
                             val eventIconeId: Int, val eventMessage: String, val eventComments: String,
                             val isPicture: Boolean, val eventTime: Date, val position: Int, val smiley: Int) {

    /**
     * Compares all eleven properties; eventTime uses Date equality, so the two times must match to
     * the millisecond.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeLineEventViewModel) return false

        if (eventType != other.eventType) return false
        if (eventId != other.eventId) return false
        if (eventTimeAsString != other.eventTimeAsString) return false
        if (eventTitle != other.eventTitle) return false
        if (eventIconeId != other.eventIconeId) return false
        if (eventMessage != other.eventMessage) return false
        if (eventComments != other.eventComments) return false
        if (isPicture != other.isPicture) return false
        if (eventTime != other.eventTime) return false
        if (position != other.position) return false
        if (smiley != other.smiley) return false

        return true
    }

    /**
     * Folds each property in declaration order with multiplier 31, using Ints directly and 1 or 0
     * for isPicture; for two fields a then b the result is 31*hash(a)+hash(b). Overflow wraps
     * silently, and the same fields as equals keep both consistent.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + eventTimeAsString.hashCode()
        result = 31 * result + eventTitle.hashCode()
        result = 31 * result + eventIconeId
        result = 31 * result + eventMessage.hashCode()
        result = 31 * result + eventComments.hashCode()
        result = 31 * result + (if (isPicture) 1 else 0)
        result = 31 * result + eventTime.hashCode()
        result = 31 * result + position
        result = 31 * result + smiley
        return result
    }

    /**
     * Renders every property as name=value in declaration order.
     */
    override fun toString(): String {
        return "TimeLineEventViewModel(eventType=$eventType, eventId=$eventId, eventTimeAsString=$eventTimeAsString, eventTitle=$eventTitle, eventIconeId=$eventIconeId, eventMessage=$eventMessage, eventComments=$eventComments, isPicture=$isPicture, eventTime=$eventTime, position=$position, smiley=$smiley)"
    }
}
