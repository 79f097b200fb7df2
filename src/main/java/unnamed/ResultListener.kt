/*
 * Callback that delivers an ActivityIcon result to its listener.
 */
package unnamed

interface ResultListener {
    fun onResult(icon: ActivityIcon)
}
