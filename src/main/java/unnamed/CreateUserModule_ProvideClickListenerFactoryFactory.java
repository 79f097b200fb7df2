/*
 * Static step the component calls to get the activity's click-listener factory from the module,
 * passing the activity itself.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity;
import dagger.internal.Preconditions;

/**
 * The CreateUserActivity's ClickListenerFactory, from CreateUserModule.
 */
public final class CreateUserModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(CreateUserModule module, CreateUserActivity activity) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
