/*
 * Hands Dagger the ClickListenerFactory that PresenceModule builds for a PresenceActivity, and
 * refuses a null result.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity;
import dagger.internal.Preconditions;

/**
 * The PresenceActivity's ClickListenerFactory, from PresenceModule.
 */
public final class PresenceModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(PresenceModule module, PresenceActivity activity) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so null never reaches an injected field.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
