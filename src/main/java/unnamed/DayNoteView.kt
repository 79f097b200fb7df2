package unnamed

/**
 * The day-note screen's view, by the name that DaggerAppComponent gives it: PlanningCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface DayNoteView
