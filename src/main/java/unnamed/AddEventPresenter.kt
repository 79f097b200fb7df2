package unnamed

/**
 * The add-event screen's presenter, by the name that DaggerAppComponent gives it: ScheduleView is it and extends
 * this type, so the component passes it on under this name.
 */
interface AddEventPresenter
