/*
 * Declares a contract that exposes a context and accepts a nullable result through resumeWith.
 */
package unnamed

interface Presenter<out T : Any> {
    fun getContext(): ka3

    fun resumeWith(result: Any?)
}
