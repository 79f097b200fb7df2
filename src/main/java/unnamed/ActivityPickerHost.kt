/*
 * Supplies an activity repository and a flag saying whether activities are allowed.
 */
package unnamed

interface ActivityPickerHost {
    val activityRepository: ConversationActivityRepository
    val isActivityAllowed: Boolean
}
