/*
 * ActivityPickerHost without a repository; activities are allowed only when constructed with true,
 * which toString reports.
 */
package unnamed

class EmptyState(private val new : Boolean) : ActivityPickerHost {
    override val isActivityAllowed: Boolean
        get() = new
    override fun getActivityRepository(): ActivityPickerRepository? {
        return null
    }

    override fun toString(): String {
        return if(isActivityAllowed) "Empty{Active}" else "Empty{New}"
    }
}
