package unnamed

/**
 * The home screen's presenter, by the name that DaggerAppComponent gives it: BasePresenter is it and extends
 * this type, so the component passes it on under this name.
 */
interface MainPresenter
