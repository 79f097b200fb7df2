package unnamed

/**
 * The planning-creation screen's presenter, by the name that DaggerAppComponent gives it: AgendaView is it and extends
 * this type, so the component passes it on under this name.
 */
interface CreatePlanningPresenter
