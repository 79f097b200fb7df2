package unnamed

/**
 * Empty base joining BaseDialogFragment with ScreenCallbacks; adds no members.
 */
abstract class BaseSheet : BaseDialogFragment(), ScreenCallbacks {

}
