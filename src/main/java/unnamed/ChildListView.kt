package unnamed

/**
 * The children list fragment's view, by the name that DaggerAppComponent gives it: TimelineListCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface ChildListView
