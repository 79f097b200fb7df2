package unnamed

/**
 * The other-day presence fragment's presenter, by the name that DaggerAppComponent gives it: EventCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface OtherPresencePresenter
