/*
 * MainView callback that adds integer progress updates and a completion signal.
 */
package unnamed

interface ProgressCallback : MainView {
    fun onProgress(progress: Int)
    fun onComplete()
}
