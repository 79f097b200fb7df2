package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Empty base joining DialogFragment with ScreenCallbacks; adds no members.
 */
abstract class BaseSheet : DialogFragment(), ScreenCallbacks {

}
