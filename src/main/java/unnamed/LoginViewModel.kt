package unnamed

interface LoginViewModel : StateCallback<LoginView>, ForgotPasswordPresenter {
    /**
     * Replaces the temporary password sent by e-mail with the new one.
     */
    fun changePassword(email: String, tempPassword: String, newPassword: String)

    fun requestPasswordReset(email: String)

}
