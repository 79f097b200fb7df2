package unnamed

/**
 * The day-note screen's presenter, by the name that DaggerAppComponent gives it: ChildProfileView is it and extends
 * this type, so the component passes it on under this name.
 */
interface DayNotePresenter
