/*
 * Attendance states, each with a fixed integer code from 0 to 2.
 */
package unnamed

enum class AttendanceStatus(val code: Int) {
    ARRIVAL(0),
    DEPARTURE(1),
    MISSING(2)
}
