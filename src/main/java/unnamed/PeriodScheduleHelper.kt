/*
 * Derives a child's schedule state from period and holiday data. It finds the period covering a
 * date, matches day or night slots against today's ISO weekday, and picks the week or month half
 * of an alternating period. getAttendanceStatus and hasNightScheduleNow build on findCurrentPeriod
 * and hasNightScheduleToday, and buildWeekPlan turns a Period into a PlanningViewModel of day and
 * night slots. The checks read the clock themselves, and null period bounds throw.
 */
package unnamed

import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.ChildHolidays
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Schedule
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

object PeriodScheduleHelper {

    /**
     * An empty list gives false. A date on the same day as begin or end counts even when its time
     * falls outside the stored timestamps, so a holiday ending on the 5th still matches the 5th at
     * 18:00.
     */
    fun isHoliday(date: Date, holidaysList: List<ChildHolidays>): Boolean {
        return holidaysList.any {
            it.begin!!.isSameDayAs(date) ||
                    it.end!!.isSameDayAs(date) ||
                    (date.after(it.begin) && date.before(it.end))
        }
    }

    //scans every period in order and keeps the last one containing the current date
    fun findCurrentPeriod(periodList: List<Period>): Period? {
        val currentDate = Date()
        // Both bounds are inclusive, so a period ending exactly now still matches; with no match,
        // or an empty list, the result is null.
        return periodList.asIterable().findLast { period -> currentDate >= period.begin!! && currentDate <= period.end!! }
    }

    /**
     * Same inclusive test as findCurrentPeriod but against the given date; when periods overlap,
     * the one later in the list wins.
     */
    fun findPeriodAt(date: Date, periodList: List<Period>): Period? {
        return periodList.asIterable().findLast { period -> date >= period.begin!! && date <= period.end!! }
    }

    fun hasChildPeriod(child: Child): Boolean {
        return !child.childPeriod.isNullOrEmpty()
    }

    /**
     * DayOfWeek.value is ISO, Monday 1 to Sunday 7, so Schedule.day must use that numbering; a
     * null list throws instead of returning false.
     */
    fun hasScheduleToday(schedule: List<Schedule>?): Boolean {
        val currentDate = LocalDate.now()
        val todaysSchedule = schedule!!
            .filter { it.day == currentDate.dayOfWeek.value }
            .firstOrNull()

        return todaysSchedule != null
    }

    /**
     * True when any night slot of the period falls on today's ISO weekday; the period's own begin
     * and end dates are not checked here.
     */
    fun hasNightScheduleToday(period: Period): Boolean {
        val currentDate = LocalDate.now()
        val todaysSchedule = period.childNightSchedule
            .filter { it.day == currentDate.dayOfWeek.value }
            .sortedBy { it.begin }

        return todaysSchedule.isNotEmpty()
    }

    //defines if child should be or not in the daycare
    fun getAttendanceStatus(periodList: List<Period>): ChildState {
        var status = ChildState.ABSCENT
        val currentDate = LocalDate.now();
        val period = findCurrentPeriod(periodList)

        if (period != null) {
            val hasSchedule = period.childSchedule.filter{it.day == currentDate.dayOfWeek.value}
                    .sortedBy { it.begin }
                    .isNotEmpty()

            status = if (hasSchedule) {
                ChildState.ATTENDU
            } else {
                ChildState.ABSCENT
            }

            // A day slot today wins: a weekday with both day and night slots gives ATTENDU, and
            // ATTENDU_NIGHT results only when night slots alone match.
            if (!hasSchedule && hasNightScheduleToday(period)) {
                status = ChildState.ATTENDU_NIGHT
            }
        }

        return status
    }

    fun hasNightScheduleNow(periodList: List<Period>): Boolean {

        val currentPeriod = findCurrentPeriod(periodList);
        // Short-circuits to false when no period covers now, so hasNightScheduleToday never
        // receives null.
        val hasSchedule = currentPeriod != null && hasNightScheduleToday(currentPeriod)


        return hasSchedule
    }

    /**
     * Returns the day slots first and the night slots second, both limited to the half of the
     * alternation that the day falls in and to its ISO weekday.
     */
    fun getAlternateSchedules(day: LocalDate, alternatePeriod: Period): Pair<List<Schedule>, List<Schedule>> {
        val mode = AlternateMode.fromValue(alternatePeriod.periodicityType)
        // Rebuilds the begin date as a threeten LocalDate from year, month and day, so
        // ChronoUnit.between compares two values of one type with no time of day.
        val beginDate = alternatePeriod.begin!!.asLocalDate().let { LocalDate.of(it.year, it.monthValue, it.dayOfMonth) }
        // Distance counts whole months in MONTH mode and whole weeks otherwise, e.g. begin on
        // Monday the 1st and day on the 10th gives 1 week.
        val distance = if (mode == AlternateMode.MONTH) {
            ChronoUnit.MONTHS.between(beginDate, day)
        } else {
            ChronoUnit.WEEKS.between(beginDate, day)
        }

        val dayOfWeek = day.dayOfWeek.value
        val scheduleOne = ArrayList<Schedule>()
        val scheduleTwo = ArrayList<Schedule>()

        // Even distances select alternate value 1 and odd ones 2, so the example above uses
        // schedule 2; an odd negative distance leaves remainder -1, which also maps to 2.
        val schedule = if ((distance % 2) == 0L) {
            1
        } else {
            2
        }

        return Pair(
            alternatePeriod.childSchedule.filter { it.alternateValue == schedule && it.day == dayOfWeek }
                .toMutableList(),
            alternatePeriod.childNightSchedule.filter { it.alternateValue == schedule && it.day == dayOfWeek }
                .toMutableList()
        )
    }

    //Converts a Calendar day (Sunday = 1) to an ISO day (Monday = 1)
    fun toIsoDay(day: Int) = if (day != 1) {
        // Calendar numbers run 1 to 7 from Sunday, e.g. Saturday 7 becomes 6 and Sunday 1 becomes
        // 7.
        day - 1
    } else {
        7
    }

    //Shifts an ISO day to a Calendar day, whatever day the week starts on
    fun toCalendarDay(day: Int) =
        if (Calendar.getInstance().firstDayOfWeek == 1) {
            // ISO Sunday 7 becomes Calendar 1, and every other day moves up by one, e.g. Monday 1
            // becomes 2.
            if (day != 7) {
                day + 1
            } else {
                1
            }
        } else {
            if (day != 7) {
                day + 1
            } else {
                1
            }
        }

    private var ALTERNATE_ONE = 1
    private var ALTERNATE_TWO = 2

    //Constitution de la planification de la semaine sous forme de ViewModel
    fun buildWeekPlan(
        period: Period
    ): PlanningViewModel {
        // Both view models start empty, so the one not filled below is never null; types other
        // than ALTERNATE and CUSTOM return both empty.
        val period2 = PlanningViewModel().apply {
            startingDate = period.begin!!
            endingDate = period.end!!
            enumPlanningType = PlanningLabelType.fromCode(period.type)
            planningCustomViewModel = PlanningScheduleList()
            planningAlternateViewModel = AlternateSchedule()
        }

        when (period2.enumPlanningType) {
            PlanningLabelType.ALTERNATE -> {
                val alternateSchedule = AlternateSchedule().apply {
                    number = period.periodicity
                    enumAlternateType = AlternateMode.fromValue(period.periodicityType)
                }
                val scheduleOne = ArrayList<PlanningSlot>()
                val scheduleTwo = ArrayList<PlanningSlot>()
                // Slots with an alternateValue other than 1 or 2 are left out; LocalTime.parse
                // throws if begin or end is not an ISO time such as 08:30.
                val schedules = period.childSchedule.filter { it.alternateValue == ALTERNATE_ONE }
                schedules.forEach {
                    scheduleOne.add(
                        PlanningSlot(
                            it.day,
                            LocalTime.parse(it.begin),
                            LocalTime.parse(it.end)
                        )
                    )
                }
                val schedules2 = period.childSchedule.filter { it.alternateValue == ALTERNATE_TWO }
                schedules2.forEach {
                    scheduleTwo.add(
                        PlanningSlot(
                            it.day,
                            LocalTime.parse(it.begin),
                            LocalTime.parse(it.end)
                        )
                    )
                }

                //Night schedules are added as "isNight" slots
                if (!period.childNightSchedule.isNullOrEmpty()) {
                    // Night slots are appended after the day slots of the same half, so each list
                    // holds its day slots first.
                    val schedulesNight = period.childNightSchedule.filter { it.alternateValue == ALTERNATE_ONE }
                    schedulesNight.forEach {
                        scheduleOne.add(
                            PlanningSlot(
                                it.day,
                                LocalTime.parse(it.begin),
                                LocalTime.parse(it.end),
                                true
                            )
                        )
                    }
                    val schedulesNight2 = period.childNightSchedule.filter { it.alternateValue == ALTERNATE_TWO }
                    schedulesNight2.forEach {
                        scheduleTwo.add(
                            PlanningSlot(
                                it.day,
                                LocalTime.parse(it.begin),
                                LocalTime.parse(it.end),
                                true
                            )
                        )
                    }
                }

                alternateSchedule.alternateScheduleOne = scheduleOne
                alternateSchedule.alternateScheduleTwo = scheduleTwo

                period2.planningAlternateViewModel = alternateSchedule
            }
            PlanningLabelType.CUSTOM -> {
                val planningList = PlanningScheduleList()
                val planningSlots = ArrayList<PlanningSlot>()
                // Custom plans take every day slot, whatever its alternateValue.
                period.childSchedule.forEach {
                    planningSlots.add(
                        PlanningSlot(
                            it.day,
                            LocalTime.parse(it.begin),
                            LocalTime.parse(it.end)
                        )
                    )
                }

                //Night schedules are added as "isNight" slots
                if (!period.childNightSchedule.isNullOrEmpty()) {
                    period.childNightSchedule.forEach {
                        planningSlots.add(
                            PlanningSlot(
                                it.day,
                                LocalTime.parse(it.begin),
                                LocalTime.parse(it.end),
                                true
                            )
                        )
                    }
                }

                planningList.planningScheduleViewModelList = planningSlots


                period2.planningCustomViewModel = planningList
            }
            else -> {}
        }

        return period2
    }
}
