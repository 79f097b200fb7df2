package unnamed;

import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity;
import dagger.internal.Preconditions;

/**
 * The CreateUserActivity as the view its presenter reports to, from CreateUserModule.
 */
public final class CreateUserModule_ProvideViewFactory {
    public static CreateUserView provideView(CreateUserModule module, CreateUserActivity activity) {
        return Preconditions.checkNotNull(
                module.provideCreateUserView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
