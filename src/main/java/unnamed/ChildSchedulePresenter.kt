/*
 * Builds per-child planning data for a calendar from the current user's children: it fills each
 * CalendarDay with agenda models that carry time slots, and for a date range it builds EventData
 * lists and sends them to the view. hideLoading2 must run first, because it loads the children and
 * assigns their colours, and refresh, showDateRange and the chip and event builders read those
 * colours with !!. Each child and day follows the same decision path: an absence skips the day, a
 * matching period wins over the weekly childSchedule, and an alternate period swaps in a second
 * list of overnight slots. childrenById holds the selected children, showMessage toggles entries
 * in it, and the last range is kept so the events can be rebuilt after a toggle.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import androidx.core.content.ContextCompat

import android.content.Context
import com.dalrelio.boonounou.BooNounouApplication
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Child
import com.dalrelio.boonounou.data.model.Period
import com.dalrelio.boonounou.data.model.Schedule
import unnamed.PlanningFragment.ChildGooGleAgendaModel as ChildAgendaModel
import unnamed.PlanningFragment.ChildGooGleAgendaScheduleModel as ScheduleModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChildSchedulePresenter(
    private val view: MigrationView,
    userRepository: UserRemoteRepository,
    private val booNounouPreferences: BooNounouPreferences,
) : TimeLineView {


    /**
     * Replaced by a copy of the current user's child list in hideLoading2. Its order sets the
     * order of chips, agenda models and the combined event list.
     */
    private var children = ArrayList<Child>()
    /**
     * Maps each child identifier to a colour resource id, taken from the stored preference or
     * picked from colors. showDateRange resolves it through ContextCompat.getColor.
     */
    private val childColor = HashMap<String, Int>()
    /**
     * Palette of colour resources handed out round-robin to children that have no stored colour.
     */
    private val colors = intArrayOf(
        R.color.primary_dark_color,
        R.color.accent_color,
        R.color.boo_pink,
        R.color.planning_purple,
        R.color.planning_red,
        R.color.planning_green,
        R.color.planning_orange
    )
    /**
     * The starting palette slot is random, so the first child without a stored colour can get any
     * entry. For example, 3 gives that child planning_purple, and the next child gets
     * planning_red.
     */
    private var colorIndex: Int = colors.indices.random()
    /**
     * Recreated by ensureSubscription whenever an earlier hideLoading has disposed it.
     */
    private var subscription = CompositeDisposable()
    /**
     * rangeStart and rangeEnd hold the last range passed to showDateRange, so that showMessage can
     * rebuild events for the same range. Both stay null until the first call.
     */
    private var rangeStart: Calendar? = null
    private var rangeEnd: Calendar? = null
    private val childItems = ArrayList<ChildChipModel>()
    /**
     * The children currently selected for the event view. assignChildColors fills it with every
     * child, and showMessage adds or removes single entries.
     */
    private val childrenById = HashMap<String, Child>()
    /**
     * Holds the last event list built for each child. Entries are overwritten but never removed,
     * so buildChildEvents filters them through childrenById before sending them.
     */
    private val eventsByChild = HashMap<String, List<EventData>>()
    /**
     * A counter behind getEventId. It is never reset, so ids keep increasing across rebuilds for
     * the presenter's lifetime.
     */
    private var eventId: Long = 0L

    init {
        getMonthForDateWithServerIndex(Date())
        getYearForDate(Date())
    }

    /**
     * The CalendarDay objects are changed in place: addChildItemsToDay appends to calendarDay.days
     * and returns the same instance. The result therefore holds the caller's objects, not copies.
     */
    override fun filterItems(calendarDayList: List<CalendarDay>): MutableList<CalendarDay> {
        val result = mutableListOf<CalendarDay>()
        calendarDayList.forEach { calendarDay ->
            result += addChildItemsToDay(calendarDay)
        }
        return result
    }

    /**
     * Stores the range first, so later showMessage calls can repeat this rebuild.
     */
    override fun showDateRange(startDate: Calendar, endDate: Calendar, context: Context) {

        rangeStart = startDate
        rangeEnd = endDate

        // The view receives one showChildren call per selected child, each time with the combined
        // list built so far. With no selected children, the view is not called at all.
        childrenById.forEach { (_, child) ->
            val dates = getDatesBetween(startDate.time.toThreeTenLocalDate(), endDate.time.toThreeTenLocalDate())
            // childColor[...]!! throws if hideLoading2 has not yet assigned colours.
            buildChildEvents(
                child,
                dates,
                ContextCompat.getColor(
                    context,
                    childColor[child.childIdentifier!!]!!
                )
            )
        }
    }

    /**
     * Toggles a child in the selection. With show true and the child absent, it is added via
     * findChildById, which throws unless exactly one child has that identifier. If show is false
     * or the child is already present, the existing entry is removed.
     */
    override fun showMessage(identifier: String, show: Boolean, context: Context) {

        if (show && !childrenById.containsKey(identifier)) {
            childrenById[identifier] = findChildById(identifier)
        } else if (childrenById.containsKey(identifier)) {
            childrenById.remove(identifier)
        }

        // Events are rebuilt only after a range has been shown at least once.
        rangeStart?.let { start ->
            rangeEnd?.let { end ->
                showDateRange(
                    start, end, context
                )
            }
        }

    }


    /**
     * A new subscription is created only when isDisposed is true; otherwise the current one is kept.
     */
    private fun ensureSubscription() {

        if (subscription.isDisposed) subscription = CompositeDisposable()

    }

    /**
     * Rebuilds every chip from children and sends the complete list to the view.
     */
    override fun refresh() {
        childItems.clear()
        children.forEach { child ->
            val isFreeChild = child.childPeriod?.isEmpty() == true && child.childSchedule?.isEmpty() == true
            // isFreeChild is true only when both childPeriod and childSchedule are non-null and
            // empty. A null list gives false.
            childItems += ChildChipModel(
                child.childIdentifier!!,
                "${child.childName} ${child.childFirstname}",
                child.picturePath,
                childColor[child.childIdentifier!!]!!,
                true,
                isFreeChild
            )
        }
        view.showAllChildren(childItems)
    }

    override fun showLoading() {

        ensureSubscription()

    }

    /**
     * Fails over to onMigrationEnded when there is no current user. Otherwise it replaces children
     * and assigns colours, which also selects every child.
     */
    override fun hideLoading2() {

        if (BooNounouApplication.getCurrentUser() != null) {
            val user = BooNounouApplication.getCurrentUser()!!
            // ArrayList copies the list, so later changes to user.childList are not seen here.
            children = ArrayList(user.childList)
            assignChildColors()
        } else {
            view.onMigrationEnded()
        }

    }

    /**
     * After dispose the composite rejects new disposables until showLoading creates a new one.
     */
    override fun hideLoading() {

        subscription.dispose()

    }

    /**
     * clear disposes the current contents but leaves the composite usable, unlike hideLoading.
     */
    override fun showError() {

        subscription.clear()

    }


    /**
     * Appends at most one agenda model per child for this day. The title joins the first name with
     * the upper-cased first letter of childName and a dot, for example "Léa" and "martin" give
     * "Léa M.".
     */
    private fun addChildItemsToDay(calendarDay: CalendarDay): CalendarDay {

        val date = calendarDay.calendar.time

        children.forEach { child ->

            val title = "${child.childFirstname} ${child.childName?.first()?.uppercaseChar()}."

            // During an absence period the child gets no model at all for this day.
            if (child.childAbsencePeriod?.isNotEmpty() == true) {
                if (PeriodScheduleHelper.isHoliday(calendarDay.calendar.time, child.childAbsencePeriod)) {
                    return@forEach
                }
            }

            // The colour here comes straight from the preference via readColorIndex, not from
            // childColor. The assistant name and id fall back to empty strings when mamAssistant
            // is null.
            val agendaModel = ChildAgendaModel(
                child.childIdentifier!!,
                title,
                readColorIndex(child.childIdentifier!!),
                if (child.mamAssistant != null) child.mamAssistant!!.fullName else "",
                if (child.mamAssistant != null) child.mamAssistant!!.id else ""
            )

            // Periods take precedence: a child with any periods never uses childSchedule. A day
            // that no period covers produces no model.
            if (child.childPeriod?.isNotEmpty() == true) {

                val period = PeriodScheduleHelper.findPeriodAt(date, child.childPeriod!!)
                    ?: return@forEach

                if (PlanningLabelType.fromCode(period.type) == PlanningLabelType.ALTERNATE) {
                    val slots = buildAlternatingSlots(date, period)
                    if (slots.isNotEmpty()) {
                        agendaModel.scheduleList = ArrayList(slots)
                    }
                    // The model is added even when no slot matches, and its scheduleList is then
                    // left untouched.
                    calendarDay.days.add(agendaModel)
                    return@forEach
                }

                val slots = buildPeriodSlots(date, period)
                if (slots.isNotEmpty()) {
                    agendaModel.scheduleList = ArrayList(slots)
                }
                calendarDay.days.add(agendaModel)

                return@forEach
            }

            // This early return means createDaySlot is only ever called with a non-empty list from
            // here.
            if (child.childSchedule.isNullOrEmpty()) {
                return@forEach
            }

            // createDaySlot returns null when no weekly entry matches the weekday. The model is
            // still added, just without slots.
            val slot = createDaySlot(date, child.childSchedule!!)
            val scheduleList = ArrayList<ScheduleModel>()
            if (slot != null) {
                scheduleList += slot
                agendaModel.scheduleList = ArrayList(scheduleList)
            }
            calendarDay.days.add(agendaModel)

        }

        return calendarDay

    }

    /**
     * Fills childrenById first, so every child starts selected. Colours are then read or assigned.
     */
    private fun assignChildColors() {
        children.forEach { child ->
            childrenById[child.childIdentifier!!] = child
        }
        children.forEach { child ->
            var color = readColorIndex(child.childIdentifier!!)
            // -1 from readColorIndex is treated as "no stored colour". The next palette entry is
            // then taken and persisted, so the child keeps it on later runs.
            if (color == -1) {
                color = colors[colorIndex]
                colorIndex++
                if (colorIndex == colors.size) {
                    colorIndex = 0
                }
                // colorIndex wraps to 0 after the last palette entry and is not reset between
                // calls. For example, starting at 5, three new children get slots 5, 6 and 0.
                saveColorIndex(child.childIdentifier!!, color)
            }
            childColor[child.childIdentifier!!] = color
        }
    }

    /**
     * single() throws when no child or more than one child matches.
     */
    private fun findChildById(identifier: String): Child {
        return children.filter {
            it.childIdentifier == identifier
        }.single()
    }

    // The preference key is the identifier without its last four characters.
    private fun saveColorIndex(identifier: String, color: Int) {
        // substring throws for identifiers shorter than four characters. readColorIndex builds the
        // same key, so the two stay paired.
        booNounouPreferences.putIntPref(identifier.substring(0, identifier.length - 4), color)
    }

    private fun readColorIndex(identifier: String): Int {
        return booNounouPreferences.getIntPref(identifier.substring(0, identifier.length - 4))
    }

    /**
     * With an empty list it returns a slot with empty times and the fourth flag set. Otherwise it
     * returns the weekday's entry as a same-day slot, or null when no entry matches.
     */
    private fun createDaySlot(date: Date, schedules: List<Schedule>): ScheduleModel? {

        return when {
            schedules.isEmpty() -> {

                val begin = Calendar.getInstance().apply {
                    time = date
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                }

                val end = Calendar.getInstance().apply {
                    time = date
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                }

                ScheduleModel(
                    "",
                    "",
                    false,
                    true
                )

            }
            else -> {
                // begin and end are parsed with ISO LocalTime, so strings like "08:30" work, and
                // other formats throw DateTimeParseException. For example, "08:30" sets hour 8 and
                // minute 30 on this date.
                val item = findScheduleForDate(schedules, date)
                if (item != null) {
                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(item.begin)
                    val to = LocalTime.parse(item.end)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)

                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, to.hour)
                    end.set(Calendar.MINUTE, to.minute)

                    // The third flag is false here. Only overnight slots built from night
                    // schedules set it to true.
                    ScheduleModel(
                        begin.time.toTimeString(),
                        end.time.toTimeString(),
                        false,
                        false,
                    )

                } else {
                    null
                }
            }
        }
    }

    /**
     * Matches item.day against the date's ISO day of the week. When several entries match, the last
     * one in the list wins; null when none does.
     */
    private fun findScheduleForDate(items: List<Schedule>, date: Date): Schedule? {

        var result: Schedule? = null

        for (item in items) {
            // ISO numbering runs from 1 for Monday to 7 for Sunday, so a Wednesday matches only
            // item.day == 3.
            if (item.day == date.asLocalDate().dayOfWeek.value) {
                result = item
            }
        }

        return result

    }

    /**
     * Returns the weekday's daytime slots sorted by start time, followed by its night slots. Each
     * night slot becomes a single model that spans midnight.
     */
    private fun buildPeriodSlots(date: Date, period: Period): List<ScheduleModel> {

        val result = mutableListOf<ScheduleModel>()

        if (period.childSchedule?.isNotEmpty() == true) {
            val slots = period.childSchedule!!.filter {
                it.day == date.asLocalDate().dayOfWeek.value
            }
            if (slots.isNotEmpty()) {
                // Sorting makes the agenda list the daytime slots in start order whatever the
                // stored order.
                for (slot in slots.sortedWith(ScheduleStartComparator())) {
                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    val to = LocalTime.parse(slot.end)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)

                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, to.hour)
                    end.set(Calendar.MINUTE, to.minute)

                    result += ScheduleModel(
                        begin.time.toTimeString(),
                        end.time.toTimeString(),
                        false,
                        false
                    )
                }
            }
        }

        // A night slot is matched on the weekday it starts. It is therefore listed only under that
        // day, not under the following morning.
        if (period.childNightSchedule?.isNotEmpty() == true) {
            val slots = period.childNightSchedule!!.filter {
                it.day == date.asLocalDate().dayOfWeek.value
            }
            if (slots.isNotEmpty()) {
                for (slot in slots.sortedWith(ScheduleStartOrderComparator())) {

                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)
                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, 23)
                    end.set(Calendar.MINUTE, 59)

                    // A night slot ends on the following day.
                    val begin2 = Calendar.getInstance().apply {
                        // The end time is applied to the next day's date. For example, a Friday
                        // slot from "20:00" to "07:00" yields a model from Friday 20:00 to
                        // Saturday 07:00.
                        time = date.addDays(1)
                    }
                    val to = LocalTime.parse(slot.end)
                    begin2.set(Calendar.HOUR_OF_DAY, 0)
                    begin2.set(Calendar.MINUTE, 0)
                    val end2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    end2.set(Calendar.HOUR_OF_DAY, to.hour)
                    end2.set(Calendar.MINUTE, to.minute)

                    // begin and end2 span the whole night in one model with the night flag set.
                    result += ScheduleModel(
                        begin.time.toTimeString(),
                        end2.time.toTimeString(),
                        true,
                        false
                    )
                }
            }
        }

        return result

    }

    /**
     * The event form of buildPeriodSlots. Daytime slots keep their stored order, and each night
     * slot is split at midnight into two events. Every event takes a fresh id, so two night slots
     * consume four ids.
     */
    private fun buildPeriodEvents(
        date: Date,
        period: Period,
        title: String,
        color: Int
    ): List<EventData> {

        val result = mutableListOf<EventData>()

        if (period.childSchedule?.isNotEmpty() == true) {
            val slots = period.childSchedule!!.filter {
                it.day == date.asLocalDate().dayOfWeek.value
            }
            if (slots.isNotEmpty()) {
                for (slot in slots) {
                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    val to = LocalTime.parse(slot.end)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)

                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, to.hour)
                    end.set(Calendar.MINUTE, to.minute)

                    result += EventData(
                        getEventId(),
                        title,
                        begin,
                        end,
                        "",
                        color
                    )
                }
            }
        }

        // The next-day part is emitted even when that day lies past the requested range.
        if (period.childNightSchedule?.isNotEmpty() == true) {
            val slots = period.childNightSchedule!!.filter {
                it.day == date.asLocalDate().dayOfWeek.value
            }
            if (slots.isNotEmpty()) {
                // The label depends on the language name in the default locale. French is
                // "français", which contains "fr" and yields "Nuit"; English is "English", which
                // yields "Night".
                val type = when {
                    Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("fr") -> {
                        "Nuit"
                    }
                    else -> "Night"
                }
                for (slot in slots) {

                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)
                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, 23)
                    end.set(Calendar.MINUTE, 59)

                    // The first half runs from the slot start to 23:59 on the starting date.
                    result += EventData(
                        getEventId(),
                        title,
                        begin,
                        end,
                        type,
                        color
                    )

                    // The second half runs from 00:00 to the slot end on the following day.
                    val begin2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    val to = LocalTime.parse(slot.end)
                    begin2.set(Calendar.HOUR_OF_DAY, 0)
                    begin2.set(Calendar.MINUTE, 0)
                    val end2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    end2.set(Calendar.HOUR_OF_DAY, to.hour)
                    end2.set(Calendar.MINUTE, to.minute)

                    result += EventData(
                        getEventId(),
                        title,
                        begin2,
                        end2,
                        type,
                        color
                    )
                }
            }
        }

        return result

    }

    /**
     * The event counterpart of createDaySlot, using one fresh id per call. buildChildEvents never
     * passes an empty list, so only the weekday lookup branch runs from there.
     */
    private fun buildDayEvent(
        date: Date,
        schedules: List<Schedule>,
        title: String,
        color: Int
    ): EventData? {

        return when {
            schedules.isEmpty() -> {

                val begin = Calendar.getInstance().apply {
                    time = date
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                }

                val end = begin.apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                }

                EventData(
                    getEventId(),
                    title,
                    begin,
                    end,
                    "",
                    color
                )

            }
            else -> {
                // The same parsing as createDaySlot, with an ISO begin and end placed on this
                // date. The result is null when no entry matches the weekday.
                val item = findScheduleForDate(schedules, date)
                if (item != null) {
                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(item.begin)
                    val to = LocalTime.parse(item.end)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)

                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, to.hour)
                    end.set(Calendar.MINUTE, to.minute)

                    EventData(
                        getEventId(),
                        title,
                        begin,
                        end,
                        "",
                        color
                    )

                } else {
                    null
                }
            }
        }
    }

    /**
     * Splits the alternate period into the pair returned by
     * PeriodScheduleHelper.getAlternateSchedules. The first list becomes same-day slots and the
     * second becomes overnight slots that end on the next day. Neither list is sorted, unlike in
     * buildPeriodSlots.
     */
    private fun buildAlternatingSlots(date: Date, period: Period): List<ScheduleModel> {

        val result = mutableListOf<ScheduleModel>()
        val (firstWeekSchedules, secondWeekSchedules) = PeriodScheduleHelper.getAlternateSchedules(
            date.toThreeTenLocalDate(), period
        )

        // Each entry gives a slot bounded by its begin and end on this date, with both flags
        // false.
        if (firstWeekSchedules?.isNotEmpty() == true) {
            if (!firstWeekSchedules.isNullOrEmpty()) {
                for (slot in firstWeekSchedules) {
                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    val to = LocalTime.parse(slot.end)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)

                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, to.hour)
                    end.set(Calendar.MINUTE, to.minute)

                    result += ScheduleModel(
                        begin.time.toTimeString(),
                        end.time.toTimeString(),
                        false,
                        false
                    )
                }
            }
        }




        // Every entry in the second list is treated as overnight, starting on this date and ending
        // on the next.
        if (secondWeekSchedules?.isNotEmpty() == true) {
            if (!secondWeekSchedules.isNullOrEmpty()) {
                val `type` = when {
                    Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("fr") -> {
                        "Nuit"
                    }
                    else -> "Night"
                }
                for (slot in secondWeekSchedules) {

                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)
                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, 23)
                    end.set(Calendar.MINUTE, 59)

                    val begin2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    val to = LocalTime.parse(slot.end)
                    begin2.set(Calendar.HOUR_OF_DAY, 0)
                    begin2.set(Calendar.MINUTE, 0)
                    val end2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    end2.set(Calendar.HOUR_OF_DAY, to.hour)
                    end2.set(Calendar.MINUTE, to.minute)

                    // One model covers the whole night: the start today, the end tomorrow, and the
                    // night flag true.
                    result += ScheduleModel(
                        begin.time.toTimeString(),
                        end2.time.toTimeString(),
                        true,
                        false
                    )
                }
            }
        }

        return result

    }

    /**
     * The event counterpart of buildAlternatingSlots. First-list entries give one event each with
     * an empty label, and second-list entries give two events split at midnight and labelled
     * "Nuit" or "Night".
     */
    private fun buildAlternatingEvents(
        date: Date,
        period: Period,
        title: String,
        color: Int
    ): List<EventData> {

        val result = mutableListOf<EventData>()
        val (firstWeekSchedules, secondWeekSchedules) = PeriodScheduleHelper.getAlternateSchedules(
            date.toThreeTenLocalDate(), period
        )

        if (firstWeekSchedules?.isNotEmpty() == true) {
            if (!firstWeekSchedules.isNullOrEmpty()) {
                for (slot in firstWeekSchedules) {
                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    val to = LocalTime.parse(slot.end)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)

                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, to.hour)
                    end.set(Calendar.MINUTE, to.minute)

                    result += EventData(
                        getEventId(),
                        title,
                        begin,
                        end,
                        "",
                        color
                    )
                }
            }
        }




        // Like buildPeriodEvents, the following-day half is produced even past the end of the
        // range.
        if (secondWeekSchedules?.isNotEmpty() == true) {
            if (!secondWeekSchedules.isNullOrEmpty()) {
                val `type` = when {
                    Locale.getDefault().displayLanguage.lowercase(Locale.getDefault()).contains("fr") -> {
                        "Nuit"
                    }
                    else -> "Night"
                }
                for (slot in secondWeekSchedules) {

                    val begin = Calendar.getInstance().apply {
                        time = date
                    }
                    val from = LocalTime.parse(slot.begin)
                    begin.set(Calendar.HOUR_OF_DAY, from.hour)
                    begin.set(Calendar.MINUTE, from.minute)
                    val end = Calendar.getInstance().apply {
                        time = date
                    }
                    end.set(Calendar.HOUR_OF_DAY, 23)
                    end.set(Calendar.MINUTE, 59)

                    // The first half runs until 23:59 on this date, and the second half runs from
                    // 00:00 to the slot end on the next day.
                    result += EventData(
                        getEventId(),
                        title,
                        begin,
                        end,
                        type,
                        color
                    )

                    val begin2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    val to = LocalTime.parse(slot.end)
                    begin2.set(Calendar.HOUR_OF_DAY, 0)
                    begin2.set(Calendar.MINUTE, 0)
                    val end2 = Calendar.getInstance().apply {
                        time = date.addDays(1)
                    }
                    end2.set(Calendar.HOUR_OF_DAY, to.hour)
                    end2.set(Calendar.MINUTE, to.minute)

                    result += EventData(
                        getEventId(),
                        title,
                        begin2,
                        end2,
                        type,
                        color
                    )
                }
            }
        }

        return result

    }

    /**
     * Builds this child's events for every date, caches them, then sends the combined events of
     * all selected children. The same per-day decision path as addChildItemsToDay is used.
     */
    private fun buildChildEvents(child: Child, datesBetween: List<Date>, color: Int) {

        val title = "${child.childFirstname} ${child.childName?.first()?.uppercaseChar()}."

        val events = mutableListOf<EventData>()

        // An absence skips only this date, and the remaining dates are still processed.
        datesBetween.forEach { date ->

            if (child.childAbsencePeriod?.isNotEmpty() == true) {
                if (
                    PeriodScheduleHelper.isHoliday(date, child.childAbsencePeriod)
                ) {
                    return@forEach
                }
            }

            // As with the agenda, any periods make childSchedule irrelevant for this child, and
            // dates outside every period produce no events.
            if (child.childPeriod?.isNotEmpty() == true) {

                val period = PeriodScheduleHelper.findPeriodAt(date, child.childPeriod!!)
                    ?: return@forEach

                if (PlanningLabelType.fromCode(period.type) == PlanningLabelType.ALTERNATE) {
                    val slots = buildAlternatingEvents(date, period, title, color)
                    if (slots.isNotEmpty()) {
                        events += slots
                    }
                    return@forEach
                }

                val slots = buildPeriodEvents(date, period, title, color)
                if (slots.isNotEmpty()) {
                    events += slots
                }

                return@forEach
            }

            if (child.childSchedule.isNullOrEmpty()) {
                return@forEach
            }

            val slot = buildDayEvent(date, child.childSchedule!!, title, color)
            if (slot != null) {
                events += slot
            }

        }

        // Replaces the child's previous list, so a rebuild for a new range discards the events of
        // the old range.
        eventsByChild[child.childIdentifier!!] = events

        val result = mutableListOf<EventData>()
        // This loop's child shadows the parameter. Output follows children order, for example
        // children A, B and C with A and C selected send A's events, then C's.
        children.forEach { child ->
            if (childrenById.containsKey(child.childIdentifier!!) && eventsByChild.containsKey(child.childIdentifier!!)) {
                result += eventsByChild[child.childIdentifier!!]!!
            }
        }

        // The list always holds every selected child's cached events, not just the one rebuilt.
        view.showChildren(result)

    }

    /**
     * One Date per day from startDate through stopDate, both included; empty when startDate is
     * after stopDate.
     */
    fun getDatesBetween(startDate: LocalDate, stopDate: LocalDate): List<Date> {

        val result = mutableListOf<Date>()
        var currentDate = startDate
        // Both ends are included, so a range of three calendar days yields three Dates, and equal
        // start and stop yield one.
        while (!currentDate.isAfter(stopDate)) {
            result.add(currentDate.toDate())
            currentDate = currentDate.plusDays(1L)
        }

        return result

    }

    /**
     * Post-increment returns the current value and then increases it, so the first id handed out
     * is 0.
     */
    private fun getEventId(): Long {
        return eventId++
    }


}
