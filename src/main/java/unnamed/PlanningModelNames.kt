package unnamed

import java.util.Date

/*
 * The planning screens name the fields of PlanningViewModel, AlternateSchedule and
 * PlanningScheduleList in several ways; each name below reads and writes the one field it stands for.
 */

var PlanningViewModel.startDate: Date?
    get() = startingDate
    set(value) { startingDate = value }
var PlanningViewModel.start: Date?
    get() = startingDate
    set(value) { startingDate = value }
var PlanningViewModel.begin: Date?
    get() = startingDate
    set(value) { startingDate = value }

var PlanningViewModel.endDate: Date?
    get() = endingDate
    set(value) { endingDate = value }
var PlanningViewModel.end: Date?
    get() = endingDate
    set(value) { endingDate = value }

var PlanningViewModel.type: PlanningLabelType
    get() = enumPlanningType
    set(value) { enumPlanningType = value }
var PlanningViewModel.labelType: PlanningLabelType
    get() = enumPlanningType
    set(value) { enumPlanningType = value }
var PlanningViewModel.selectionMode: PlanningLabelType
    get() = enumPlanningType
    set(value) { enumPlanningType = value }
var PlanningViewModel.planningType: PlanningLabelType
    get() = enumPlanningType
    set(value) { enumPlanningType = value }

var PlanningViewModel.normalSchedule: PlanningScheduleList
    get() = planningCustomViewModel
    set(value) { planningCustomViewModel = value }
var PlanningViewModel.planningScheduleList: PlanningScheduleList
    get() = planningCustomViewModel
    set(value) { planningCustomViewModel = value }
var PlanningViewModel.planningList: PlanningScheduleList
    get() = planningCustomViewModel
    set(value) { planningCustomViewModel = value }

var PlanningViewModel.alternate: AlternateSchedule
    get() = planningAlternateViewModel
    set(value) { planningAlternateViewModel = value }
var PlanningViewModel.alternateSchedule: AlternateSchedule
    get() = planningAlternateViewModel
    set(value) { planningAlternateViewModel = value }

var AlternateSchedule.periodicity: Int
    get() = number
    set(value) { number = value }
var AlternateSchedule.type: AlternateMode
    get() = enumAlternateType
    set(value) { enumAlternateType = value }
var AlternateSchedule.mode: AlternateMode
    get() = enumAlternateType
    set(value) { enumAlternateType = value }
var AlternateSchedule.firstWeekSlots: MutableList<PlanningSlot>
    get() = alternateScheduleOne
    set(value) { alternateScheduleOne = value }
var AlternateSchedule.scheduleOne: MutableList<PlanningSlot>
    get() = alternateScheduleOne
    set(value) { alternateScheduleOne = value }
var AlternateSchedule.secondWeekSlots: MutableList<PlanningSlot>
    get() = alternateScheduleTwo
    set(value) { alternateScheduleTwo = value }
var AlternateSchedule.scheduleTwo: MutableList<PlanningSlot>
    get() = alternateScheduleTwo
    set(value) { alternateScheduleTwo = value }

var PlanningScheduleList.slots: List<PlanningSlot>
    get() = planningScheduleViewModelList
    set(value) { planningScheduleViewModelList = value }
var PlanningScheduleList.planningSchedules: List<PlanningSlot>
    get() = planningScheduleViewModelList
    set(value) { planningScheduleViewModelList = value }

/** The slot's day of the week: the id that PeriodScheduleHelper.buildWeekPlan gives each slot. */
val PlanningSlot.day: Int
    get() = id

/** Turns an ISO day (Monday = 1 … Sunday = 7) back into a Calendar day (Sunday = 1): the inverse of toIsoDay. */
fun PeriodScheduleHelper.fromIsoDay(day: Int) = if (day != 7) day + 1 else 1

var AlternateSchedule.alternateType: AlternateMode
    get() = enumAlternateType
    set(value) { enumAlternateType = value }
var AlternateSchedule.periodOneSlots: MutableList<PlanningSlot>
    get() = alternateScheduleOne
    set(value) { alternateScheduleOne = value }
var AlternateSchedule.periodTwoSlots: MutableList<PlanningSlot>
    get() = alternateScheduleTwo
    set(value) { alternateScheduleTwo = value }

/** The assistant's first name and name, e.g. "Julie Martin"; the first name alone when the name is empty. */
val com.dalrelio.boonounou.data.model.MamAssmat.fullName: String
    get() = firstname + if (name.isNullOrEmpty()) "" else " $name"
