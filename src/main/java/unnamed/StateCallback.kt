/*
 * Loading and error display callbacks; the type parameter T appears in no member.
 */
package unnamed

interface StateCallback <T> {

    fun showLoading()

    fun hideLoading()

    fun showError()
}
