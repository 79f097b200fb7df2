package unnamed

/**
 * The forgotten-password screen's presenter, by the name that DaggerAppComponent gives it: LoginViewModel is it and extends
 * this type, so the component passes it on under this name.
 */
interface ForgotPasswordPresenter
