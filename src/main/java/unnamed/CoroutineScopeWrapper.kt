/*
 * A host that never allows activities; in debug mode its text form comes from
 * activityRepository.describe("New").
 */
package unnamed

class CoroutineScopeWrapper(override val activityRepository: StateList) : ActivityPickerHost {
    override val isActivityAllowed: Boolean
        get() = false
    override fun toString(): String = if (isDebugEnabled())
        activityRepository.describe("New") else super.toString()
}
