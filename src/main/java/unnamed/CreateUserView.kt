package unnamed

/**
 * The account-creation screen's view, by the name that DaggerAppComponent gives it: ItemSelectionListener is it and extends
 * this type, so the component passes it on under this name.
 */
interface CreateUserView
