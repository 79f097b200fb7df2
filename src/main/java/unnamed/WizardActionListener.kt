/*
 * Callbacks for showing a text message, showing an error by resource id, and dismissing.
 */
package unnamed

interface WizardActionListener {

    fun showMessage(message: String)

    fun dismiss()

    fun showError(errorMessageRes: Int)
}
