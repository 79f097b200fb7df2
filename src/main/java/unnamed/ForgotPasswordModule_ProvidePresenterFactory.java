/*
 * Static step that builds the forgotten-password presenter from the view, the tracking manager and
 * the user repository.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity;
import dagger.internal.Preconditions;

/**
 * The ForgotPasswordActivity's presenter, from ForgotPasswordModule.
 */
public final class ForgotPasswordModule_ProvidePresenterFactory {
    public static ForgotPasswordPresenter providePresenter(ForgotPasswordModule module, ForgotPasswordView view, TrackingManager trackingManager, UserRemoteRepository userRepository) {
        // The view is cast to LoginView and throws ClassCastException if it is not one; a null
        // presenter throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideForgotPasswordPresenter((LoginView) view, trackingManager, userRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
