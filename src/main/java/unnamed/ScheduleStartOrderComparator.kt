package unnamed

import org.threeten.bp.LocalTime

import com.dalrelio.boonounou.data.model.Schedule

/**
 * Orders Schedule items by LocalTime.parse of begin; other element types fail the cast.
 */
class ScheduleStartOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val item1 = o1 as Schedule
        val item2 = o2 as Schedule
        val date1 = LocalTime.parse(item1.begin)
        val date2 = LocalTime.parse(item2.begin)
        return compareValues(date1, date2)
    }
}
