/*
 * Contract for narrowing a mutable list of CalendarDay entries into another list.
 */
package unnamed

interface ChildFilter {
    fun filterChildren(children: MutableList<CalendarDay>): MutableList<CalendarDay>
}
