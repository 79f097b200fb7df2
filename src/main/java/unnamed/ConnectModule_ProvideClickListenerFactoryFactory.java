/*
 * Hands the activity to ConnectModule.provideClickListenerFactory, which wraps it in a new
 * ClickListenerFactory on each call; a null result throws a NullPointerException.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity;
import dagger.internal.Preconditions;

/**
 * The ConnectActivity's ClickListenerFactory, from ConnectModule.
 */
public final class ConnectModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(ConnectModule module, ConnectActivity activity) {
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
