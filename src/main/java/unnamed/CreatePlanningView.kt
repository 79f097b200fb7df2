package unnamed

/**
 * The planning-creation screen's view, by the name that DaggerAppComponent gives it: ParentActionsListener is it and extends
 * this type, so the component passes it on under this name.
 */
interface CreatePlanningView
