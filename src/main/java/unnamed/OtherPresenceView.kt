package unnamed

/**
 * The other-day presence fragment's view, by the name that DaggerAppComponent gives it: ScreenActions is it and extends
 * this type, so the component passes it on under this name.
 */
interface OtherPresenceView
