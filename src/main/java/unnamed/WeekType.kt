/*
 * Week kinds with their day counts; index is passed in but not stored.
 */
package unnamed

enum class WeekType(index: Int, val dayCount: Int) {
    WORK_WEEK(0, 5),
    ALL_WEEK(1, 7),
    CUSTOM_WEEK(2, 7),
    FREE(3, 7),
    PLANNING(4, 7)
}
