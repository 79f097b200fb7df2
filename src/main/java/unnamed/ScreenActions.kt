/*
 * Extends OtherPresenceView with submit, cancel and dismiss callbacks for a screen.
 */
package unnamed

interface ScreenActions : OtherPresenceView {

    fun onSubmit()

    fun onCancel()

    fun onDismiss()

}
