/*
 * Supplies the forgot-password screen's dependencies from its activity. The activity serves as the
 * LoginView and backs the ClickListenerFactory, which in turn feeds the NotificationFactory. The
 * presenter is built over that view, the repository and the tracking manager.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity

class ForgotPasswordModule {

    fun provideClickListenerFactory(forgotPasswordActivity: ForgotPasswordActivity): ClickListenerFactory {
        return ClickListenerFactory(forgotPasswordActivity)
    }

    /**
     * A LoginPresenter is returned under the LoginViewModel type. Its constructor takes
     * userRepository before trackingManager.
     */
    fun provideForgotPasswordPresenter(view: LoginView, trackingManager: TrackingManager,
                                       userRepository: UserRemoteRepository): LoginViewModel {
        return LoginPresenter(view, userRepository, trackingManager)
    }

    fun provideForgotPasswordView(forgotPasswordActivity: ForgotPasswordActivity): LoginView {
        // No wrapper is made; the same activity instance is returned.
        return forgotPasswordActivity
    }

    fun provideClickListener(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }
}
