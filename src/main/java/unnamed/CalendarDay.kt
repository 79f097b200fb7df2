/*
 * One calendar day holding its date, the agenda entries attached to it and a numeric selection
 * state.
 */
package unnamed

import java.io.Serializable
import java.util.GregorianCalendar

class CalendarDay(val year: Int, val month: Int, day: Int): Serializable {
    /**
     * GregorianCalendar months are zero-based, so month 0 means January.
     */
    val calendar = GregorianCalendar(
        year,
        month,
        day
    )
    val days = ArrayList<PlanningFragment.ChildGooGleAgendaModel>()
    var selectionState = 0

    override fun toString(): String = "Day: ${calendar.get(GregorianCalendar.DAY_OF_MONTH)} State: $selectionState"
}
