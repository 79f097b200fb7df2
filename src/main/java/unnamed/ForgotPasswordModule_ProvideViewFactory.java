package unnamed;

import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity;
import dagger.internal.Preconditions;

/**
 * The ForgotPasswordActivity as the view its presenter reports to, from ForgotPasswordModule.
 */
public final class ForgotPasswordModule_ProvideViewFactory {
    public static ForgotPasswordView provideView(ForgotPasswordModule module, ForgotPasswordActivity activity) {
        return Preconditions.checkNotNull(
                module.provideForgotPasswordView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
