package unnamed

/**
 * The planning fragment's view, by the name that DaggerAppComponent gives it: MigrationView is it and extends
 * this type, so the component passes it on under this name.
 */
interface PlanningView
