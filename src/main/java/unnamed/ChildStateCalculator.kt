/*
 * Works out a child's state by testing in a fixed order and returning at the first match. The
 * order is an open arrival last night or tonight, a finished night, today's presence, a holiday on
 * the current date, then the planning. Earlier checks win over later ones.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.Presence
import java.util.Date

/**
 * Works out where a child stands today from the presences the server sent with it (last night's,
 * tonight's and today's), its holidays and its planning.
 */
object ChildStateCalculator {

    fun calculate(child: Child): ChildState {
        val lastNight = child.lastNightPresence
        // An arrival from last night with no departure yet wins over everything else, even a
        // presence recorded today.
        if (lastNight != null && isOpenArrival(lastNight)) return ChildState.ARRIVE_NIGHT
        val night = child.nightPresence
        if (night != null) {
            if (isOpenArrival(night)) return ChildState.ARRIVE_NIGHT
            if (night.departure != null) return ChildState.NIGHT_END
        }
        val today = child.presence
        if (today != null) {
            return when {
                // MISSING is tested before departure, so a missing presence that also has a
                // departure time still gives NOT_COMMING.
                today.presenceType == AttendanceStatus.MISSING.code -> ChildState.NOT_COMMING
                today.departure != null || today.presenceType == AttendanceStatus.DEPARTURE.code -> ChildState.REPARTI
                else -> ChildState.ARRIVE
            }
        }
        if (PeriodScheduleHelper.isHoliday(Date(), child.childAbsencePeriod)) return ChildState.HOLIDAYS
        if (!PeriodScheduleHelper.hasChildPeriod(child)) return when {
            child.childSchedule.isNullOrEmpty() -> ChildState.FREE
            PeriodScheduleHelper.hasScheduleToday(child.childSchedule) -> ChildState.ATTENDU
            else -> ChildState.ATTENDU_OTHER_DAY
        }
        return PeriodScheduleHelper.getAttendanceStatus(child.childPeriod)
    }

    private fun isOpenArrival(presence: Presence): Boolean =
        presence.presenceType == AttendanceStatus.ARRIVAL.code && presence.departure == null
}
