package unnamed

import java.util.Calendar

class EventData(
    val id: Long = 0,
    val title: String,
    val startTime: Calendar,
    val endTime: Calendar,
    val location: String,
    val colorIndex: Int,
    val allDay: Boolean = false
) : Copyable<EventData> {
    /**
     * Passes every field plus this instance, so a new field must also be added here.
     */
    override fun copyResult(): CopyableResult<EventData> =
        CopyableResult(id, title, startTime, endTime, location, colorIndex, allDay, this)
}
