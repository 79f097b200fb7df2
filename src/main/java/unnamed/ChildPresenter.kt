package unnamed

/**
 * The child screen's presenter, by the name that DaggerAppComponent gives it: BillingObserver is it and extends
 * this type, so the component passes it on under this name.
 */
interface ChildPresenter
