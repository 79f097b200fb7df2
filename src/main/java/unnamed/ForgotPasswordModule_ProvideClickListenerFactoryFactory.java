/*
 * Static step the component calls to get the activity's ClickListenerFactory from the module,
 * passing the activity it is built for.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity;
import dagger.internal.Preconditions;

/**
 * The ForgotPasswordActivity's ClickListenerFactory, from ForgotPasswordModule.
 */
public final class ForgotPasswordModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(ForgotPasswordModule module, ForgotPasswordActivity activity) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
