package unnamed

/**
 * The forgotten-password screen's view, by the name that DaggerAppComponent gives it: LoginView is it and extends
 * this type, so the component passes it on under this name.
 */
interface ForgotPasswordView
