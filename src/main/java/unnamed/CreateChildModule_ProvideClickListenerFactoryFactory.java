/*
 * Hands the activity to CreateChildModule.createClickListenerFactory and returns its result,
 * throwing a NullPointerException with the given message if the module returns null.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity;
import dagger.internal.Preconditions;

/**
 * The CreateChildActivity's ClickListenerFactory, from CreateChildModule.
 */
public final class CreateChildModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(CreateChildModule module, CreateChildActivity activity) {
        return Preconditions.checkNotNull(
                module.createClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
