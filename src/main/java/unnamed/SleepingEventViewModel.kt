/*
 * Serializable record of a sleep event with a start, an optional end and a type.
 */
package unnamed

import java.io.Serializable
import java.util.Date

data class SleepingEventViewModel(val begin: Date, private val end: Date?, val enumEventTypeMessage: EventType): Serializable {
    override fun toString(): String {
        return "SleepingEventViewModel(begin=$begin, end=$end, enumEventTypeMessage=$enumEventTypeMessage)"
    }
}
