/*
 * Static step that builds the account-creation presenter from the view, the tracking manager, the
 * user repository and the preferences.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity;
import dagger.internal.Preconditions;

/**
 * The CreateUserActivity's presenter, from CreateUserModule.
 */
public final class CreateUserModule_ProvidePresenterFactory {
    public static CreateUserPresenter providePresenter(CreateUserModule module, CreateUserView view, TrackingManager trackingManager, UserRemoteRepository userRepository, BooNounouPreferences preferences) {
        // The view is cast to ItemSelectionListener and fails with ClassCastException otherwise;
        // the module's result is null-checked first and then cast to CreateUserPresenter.
        return (CreateUserPresenter) Preconditions.checkNotNull(
                module.provideCreateUserPresenter((ItemSelectionListener) view, trackingManager, userRepository, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
