/*
 * Three schedule kinds, with integer codes 0, 1 and 2.
 */
package unnamed

enum class ScheduleType(val value: Int) {

    NONE(0),

    DAY(1),

    NIGHT(2)
}
