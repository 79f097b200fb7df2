/*
 * Turns presence records and timeline events into an ordered list of TimeLineEventViewModel items
 * for one day. Both build methods append items in a fixed order. First come the previous-night
 * arrival and departure from nextPresence, then the day's arrival and departure from presenceDay,
 * then (in buildItemsWithEvents only) events sorted by begin, and last the night arrival and
 * same-day night departure from currentPresence. Each item comes from a create method that formats
 * the time, resolves a title string and icon, and turns null messages into empty strings.
 */
package unnamed

import android.content.Context
import com.dalrelio.boonounou.R
import com.dalrelio.boonounou.data.model.Event
import com.dalrelio.boonounou.data.model.Presence
import java.util.Comparator

/**
 * Object responsible for building the presence timeline items.
 */
object PresenceTimelineBuilder {

    /**
     * Builds presence-only items
     */
    fun buildPresenceItems(
        context: Context,
        presenceDay: Presence?,
        nextPresence: Presence?,
        currentPresence: Presence?
    ): ArrayList<TimeLineEventViewModel> {
        // Display order is simply the order of the add calls below. Each item is added only when
        // its timestamp is set, so all-null presences give an empty list.
        val items = arrayListOf<TimeLineEventViewModel>()

        // Last night arrival
        if (nextPresence?.date != null) {
            // The guard checks only the date, but the create method also dereferences the id with
            // !!, so a dated presence without an id throws.
            items.add(createLastNightArrivalItem(context, nextPresence))
        }

        // Last night departure
        if (nextPresence?.departure != null) {
            items.add(createLastNightDepartureItem(context, nextPresence))
        }

        // Arrival today
        if (presenceDay?.date != null) {
            items.add(createArrivalItem(context, presenceDay))
        }

        // Departure today
        if (presenceDay?.departure != null) {
            items.add(createDepartureItem(context, presenceDay))
        }

        // Night arrival
        if (currentPresence?.date != null) {
            items.add(createNightArrivalItem(context, currentPresence))
        }

        // Night departure
        if (currentPresence?.departure != null && currentPresence.departure!!.isSameDayAs(currentPresence.date!!)) {
            // The night departure is shown only when it falls on the same day as the arrival, as
            // judged by isSameDayAs. A departure with no arrival date throws on date!!.
            items.add(createNightDepartureItem(context, currentPresence))
        }

        // The caller gets a fresh mutable list that this object keeps no reference to.
        return items
    }

    /**
     * Builds the complete timeline items including events
     */
    fun buildItemsWithEvents(
        context: Context,
        events: List<Event>,
        presenceDay: Presence?,
        nextPresence: Presence?,
        currentPresence: Presence?
    ): ArrayList<TimeLineEventViewModel> {
        // Same sequence as buildPresenceItems, with the sorted events inserted between the day's
        // departure and the night arrival.
        val items = arrayListOf<TimeLineEventViewModel>()

        // Last night arrival
        if (nextPresence?.date != null) {
            items.add(createLastNightArrivalItem(context, nextPresence))
        }

        // Last night departure
        if (nextPresence?.departure != null) {
            items.add(createLastNightDepartureItem(context, nextPresence))
        }

        // Arrival today
        if (presenceDay?.date != null) {
            items.add(createArrivalItem(context, presenceDay))
        }

        // Departure today
        if (presenceDay?.departure != null) {
            items.add(createDepartureItem(context, presenceDay))
        }

        // mapIndexedTo appends straight into items. Index is the event's position in the sorted
        // list, not in items. For example, after two presence items, the earliest event gets index
        // 0 at list position 2. sortedWith is stable, so events with equal begin keep their input
        // order.
        events.sortedWith(EventBeginComparator()).mapIndexedTo(items) { index, event ->
            createEventItem(context, event, index)
        }

        // Night arrival
        if (currentPresence?.date != null) {
            items.add(createNightArrivalItem(context, currentPresence))
        }

        // Night departure
        if (currentPresence?.departure != null && currentPresence.departure!!.isSameDayAs(currentPresence.date!!)) {
            items.add(createNightDepartureItem(context, currentPresence))
        }

        return items
    }

    /**
     * Requires begin, id, message and comment to be non-null, plus value for pictures.
     * EventType.fromId must also recognise the type, otherwise eventType!! throws.
     */
    fun createEventItem(context: Context, event: Event, index: Int): TimeLineEventViewModel {
        val eventType = EventType.fromId(event.type)
        val date = event.begin!!
        val hour = date.getTimeAsStringFromDate()

        // Default title comes from the event type. The branches below may replace it with a
        // subtype label.
        var eventName = context.getString(eventType!!.titleRes)
        var icon: Int

        when (eventType) {
            EventType.ACTIVITY -> {
                // Only activities with a non-empty message use their subcategory icon. Subcategory
                // OTHER keeps the generic activity title.
                if (!event.message.isNullOrEmpty()) {
                    val activityType = ActivityCategory.fromId(event.subType)
                    icon = activityType.iconResId
                    if (activityType != ActivityCategory.OTHER) {
                        eventName = context.getString(activityType.labelResId)
                    }
                } else {
                    icon = eventType.iconRes
                }
            }
            EventType.WAKE_UP -> {
                icon = eventType.iconRes
            }
            EventType.ARRIVAL -> {
                icon = eventType.iconRes
            }
            EventType.DEPARTURE -> {
                icon = eventType.iconRes
            }
            EventType.MEAL -> {
                // The icon always follows the meal subtype. The three snack grades share one snack
                // title, the baby bottle gets its own title, and other meals keep the generic meal
                // title.
                val mealType = MealEventType.fromValue(event.subType)
                icon = mealType.iconRes
                if (mealType == MealEventType.SNACK_GOOD || mealType == MealEventType.SNACK_AVERAGE || mealType == MealEventType.SNACK_BAD) {
                    eventName = context.getString(R.string.snack_event)
                }
                if (mealType == MealEventType.BABY_BOTTLE) {
                    eventName = context.getString(R.string.babybottle)
                }
            }
            EventType.CARE -> {
                // Care items take their title from the care subtype but keep the generic care
                // icon.
                val careTypeValue = CareType.fromCode(event.subType)
                icon = eventType.iconRes
                eventName = context.getString(careTypeValue.titleRes)
            }
            else -> {
                // Every remaining type, including PICTURE, keeps the default title and icon.
                icon = eventType.iconRes
            }
        }

        val isPicture = eventType == EventType.PICTURE
        // message is dereferenced before the picture check, so a picture event with a null message
        // throws even though value replaces it.
        var details = event.message!!
        if (isPicture) {
            details = event.value!!
        }

        return TimeLineEventViewModel(
            eventType,
            event.id!!,
            hour,
            eventName,
            icon,
            details,
            event.comment!!,
            isPicture,
            event.begin!!,
            index,
            event.smiley
        )
    }

    /**
     * Builds the day's arrival item from presenceDay.date. An absent presence type swaps the type,
     * title and icon to the absent variant but keeps the arrival time.
     */
    fun createArrivalItem(context: Context, presenceDay: Presence): TimeLineEventViewModel {
        var eventType = EventType.ARRIVAL

        // An absent presence type replaces the arrival item
        if (presenceDay.presenceType == EventType.ABSCENT.id) {
            eventType = EventType.ABSCENT
        }

        // Presence items always carry index -1 and smiley 0, whereas event items carry their
        // sorted position and the event's smiley.
        return TimeLineEventViewModel(
            eventType,
            presenceDay.id!!,
            presenceDay.date!!.getTimeAsStringFromDate(),
            context.getString(eventType.titleRes),
            eventType.iconRes,
            presenceDay.messageArrival ?: "",
            if (presenceDay.comment != null) presenceDay.comment!! else "",
            false,
            presenceDay.date!!,
            -1,
            0
        )
    }

    /**
     * Departure items always get an empty comment. Only arrival-style items carry the presence
     * comment.
     */
    fun createDepartureItem(context: Context, presenceDay: Presence): TimeLineEventViewModel {
        val eventType = EventType.DEPARTURE
        return TimeLineEventViewModel(
            eventType,
            presenceDay.id!!,
            presenceDay.departure!!.getTimeAsStringFromDate(),
            context.getString(eventType.titleRes),
            eventType.iconRes,
            if (presenceDay.messageDeparture == null) "" else presenceDay.messageDeparture!!,
            "",
            false,
            presenceDay.departure!!,
            -1,
            0
        )
    }

    /**
     * Called with nextPresence, so the time shown is the earlier presence's departure.
     */
    fun createLastNightDepartureItem(context: Context, currentPresence: Presence): TimeLineEventViewModel {
        val eventType = EventType.LAST_NIGHT_DEPARTURE
        return TimeLineEventViewModel(
            eventType,
            currentPresence.id!!,
            currentPresence.departure!!.getTimeAsStringFromDate(),
            context.getString(eventType.titleRes),
            eventType.iconRes,
            if (currentPresence.messageDeparture == null) "" else currentPresence.messageDeparture!!,
            "",
            false,
            currentPresence.departure!!,
            -1,
            0
        )
    }

    /**
     * Called with nextPresence. It shows that presence's arrival time, message and comment.
     */
    fun createLastNightArrivalItem(context: Context, currentPresence: Presence): TimeLineEventViewModel {
        val eventType = EventType.LAST_NIGHT_ARRIVAL
        return TimeLineEventViewModel(
            eventType,
            currentPresence.id!!,
            currentPresence.date!!.getTimeAsStringFromDate(),
            context.getString(eventType.titleRes),
            eventType.iconRes,
            currentPresence.messageArrival ?: "",
            if (currentPresence.comment != null) currentPresence.comment!! else "",
            false,
            currentPresence.date!!,
            -1,
            0
        )
    }

    /**
     * Only reached from the build methods after the same-day check on the departure.
     */
    fun createNightDepartureItem(context: Context, currentPresence: Presence): TimeLineEventViewModel {
        val eventType = EventType.NIGHT_DEPARTURE
        return TimeLineEventViewModel(
            eventType,
            currentPresence.id!!,
            currentPresence.departure!!.getTimeAsStringFromDate(),
            context.getString(eventType.titleRes),
            eventType.iconRes,
            if (currentPresence.messageDeparture == null) "" else currentPresence.messageDeparture!!,
            "",
            false,
            currentPresence.departure!!,
            -1,
            0
        )
    }

    /**
     * Uses the current presence's arrival date and copies its arrival message and comment.
     */
    fun createNightArrivalItem(context: Context, currentPresence: Presence): TimeLineEventViewModel {
        val eventType = EventType.NIGHT_ARRIVAL
        return TimeLineEventViewModel(
            eventType,
            currentPresence.id!!,
            currentPresence.date!!.getTimeAsStringFromDate(),
            context.getString(eventType.titleRes),
            eventType.iconRes,
            currentPresence.messageArrival ?: "",
            if (currentPresence.comment != null) currentPresence.comment!! else "",
            false,
            currentPresence.date!!,
            -1,
            0
        )
    }

    /**
     * Although generic in T, compare casts both arguments to Event, so sorting anything else
     * throws ClassCastException. compareValues places a null begin before any non-null begin.
     */
    class EventBeginComparator<T> : Comparator<T> {
        override fun compare(eventOne: T, eventAnother: T): Int {
            return compareValues((eventOne as Event).begin, (eventAnother as Event).begin)
        }
    }
}
