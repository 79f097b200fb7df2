package unnamed

/**
 * The log-in screen's view, by the name that DaggerAppComponent gives it: IndexCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface ConnectView
