package unnamed

/**
 * The home screen's view, by the name that DaggerAppComponent gives it: ProgressCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface MainView
