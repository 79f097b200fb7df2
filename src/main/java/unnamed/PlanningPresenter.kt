package unnamed

/**
 * The planning fragment's presenter, by the name that DaggerAppComponent gives it: TimeLineView is it and extends
 * this type, so the component passes it on under this name.
 */
interface PlanningPresenter
