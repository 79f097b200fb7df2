package unnamed

/**
 * Adds no members to BillingExtraHoursFragment; it is open so it can be subclassed.
 */
open class ExtraHoursSheet : BillingExtraHoursFragment()
