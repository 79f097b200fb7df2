package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the app's plain (non-injected) fragments.
 */
abstract class BaseFragment : Fragment()
