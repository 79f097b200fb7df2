package unnamed

/**
 * The add-event screen's view, by the name that DaggerAppComponent gives it: TimelineListener is it and extends
 * this type, so the component passes it on under this name.
 */
interface AddEventView
