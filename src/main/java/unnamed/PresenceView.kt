package unnamed

/**
 * The arrival screen's view, by the name that DaggerAppComponent gives it: NannyActionCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface PresenceView
