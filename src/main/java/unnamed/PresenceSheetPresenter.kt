package unnamed

/**
 * The presence-sheet fragment's presenter, by the name that DaggerAppComponent gives it: ChildSelectionView is it and extends
 * this type, so the component passes it on under this name.
 */
interface PresenceSheetPresenter
