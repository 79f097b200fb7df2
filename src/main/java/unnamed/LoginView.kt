package unnamed

/**
 * The forgotten-password screen, as its presenter drives it.
 */
interface LoginView : ForgotPasswordView {
    /** The e-mail with the temporary password is sent: the new password can be typed. */
    fun onEmailSent()

    fun onPasswordChanged()

    /** The next tap asks for the e-mail again. */
    fun enableSend()

    fun showError(messageResId: Int)
}
