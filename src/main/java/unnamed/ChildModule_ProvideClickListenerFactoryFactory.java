/*
 * Passes the ChildActivity to ChildModule and returns its ClickListenerFactory, failing on null.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.child.ChildActivity;
import dagger.internal.Preconditions;

/**
 * The ChildActivity's ClickListenerFactory, from ChildModule.
 */
public final class ChildModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(ChildModule module, ChildActivity activity) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
