/*
 * Callbacks that a planning screen implements to receive date ranges, booking and history slot
 * lists, a filtered range with its AlternateSchedule, and month bounds.
 */
package unnamed

import java.util.ArrayList
import java.util.Date

interface CreatePlanningCallback{
	public fun showDateRange(startDate: Date, endDate: Date)
	public fun showBookingLists(bookingList: ArrayList<PlanningSlot>, historyList: ArrayList<PlanningSlot>)
	public fun showFilteredRange(firstDay: Date, lastDay: Date, schedule: AlternateSchedule)
	public fun showBookings(bookingList: ArrayList<PlanningSlot>)
	public fun showMonthRange(firstDay: Date, lastDay: Date)
}
