package unnamed

/**
 * Adds no members to BaseExtraHoursSheet; it is open so it can be subclassed.
 */
open class ExtraHoursSheet : BaseExtraHoursSheet()
