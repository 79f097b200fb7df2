/*
 * Static setters that write ForgotPasswordActivity's presenter and its two factory fields as the
 * component hands them over, with no null checks; they must run before the activity uses those
 * fields.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity;

/**
 * Sets the injected members of ForgotPasswordActivity; DaggerAppComponent calls it at injection time.
 */
public final class ForgotPasswordActivityInjector {
    public static void injectPresenter(ForgotPasswordActivity forgotPasswordActivity, ForgotPasswordPresenter presenter) {
        // Throws ClassCastException unless the presenter is also a LoginViewModel.
        forgotPasswordActivity.presenter = (LoginViewModel) presenter;
    }

    public static void injectNotificationFactory(ForgotPasswordActivity forgotPasswordActivity, NotificationFactory notificationFactory) {
        forgotPasswordActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(ForgotPasswordActivity forgotPasswordActivity, ClickListenerFactory clickListenerFactory) {
        forgotPasswordActivity.clickListenerFactory = clickListenerFactory;
    }
}
