/*
 * Fragment that adds nothing to BaseFragment; newInstance builds one without arguments.
 */
package unnamed

class CachedFragment : BaseFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): CachedFragment {
            val fragment =
                CachedFragment()
            return fragment
        }
    }
}
