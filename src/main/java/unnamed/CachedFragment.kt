package unnamed

class CachedFragment : BaseFragment() {
    override fun O1() {
        super.O1()
    }

    companion object {
        /**
         * Takes no arguments and returns a new instance on each call.
         */
        fun create(): CachedFragment {
            val fragment =
                CachedFragment()
            return fragment
        }
    }
}
