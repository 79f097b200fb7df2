package unnamed

/**
 * The timeline fragment's view, by the name that DaggerAppComponent gives it: MealViewContract is it and extends
 * this type, so the component passes it on under this name.
 */
interface TimelineView
