package unnamed

/**
 * Reports a chosen index separately from a general refresh.
 */
interface IndexCallback {
    fun onIndexSelected(index: Int)
    fun onUpdate()
}
