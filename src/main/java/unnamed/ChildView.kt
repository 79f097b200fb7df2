package unnamed

/**
 * The child screen's view, by the name that DaggerAppComponent gives it: StringCallback is it and extends
 * this type, so the component passes it on under this name.
 */
interface ChildView
