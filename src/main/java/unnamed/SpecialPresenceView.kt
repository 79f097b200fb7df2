package unnamed

/**
 * The special-arrival screen's view, by the name that DaggerAppComponent gives it: HolidaysListener is it and extends
 * this type, so the component passes it on under this name.
 */
interface SpecialPresenceView
