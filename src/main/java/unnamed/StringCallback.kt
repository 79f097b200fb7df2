package unnamed

/**
 * Single-method callback that delivers one string result.
 */
interface StringCallback {
    fun onResult(value: String)
}
