/*
 * Holds six on-off display flags, all true by default, as an immutable data class.
 */
package unnamed

data class EventConfig(
    val useShortNames: Boolean = true,
    val showTimeStart: Boolean = true,
    val showUpperText: Boolean = true,
    val showSubtitle: Boolean = true,
    val showLowerText: Boolean = true,
    val showTimeEnd: Boolean = true
)
