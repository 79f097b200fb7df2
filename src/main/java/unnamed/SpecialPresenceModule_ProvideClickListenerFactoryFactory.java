/*
 * Asks SpecialPresenceModule for the activity's ClickListenerFactory and refuses a null answer.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity;
import dagger.internal.Preconditions;

/**
 * The SpecialPresenceActivity's ClickListenerFactory, from SpecialPresenceModule.
 */
public final class SpecialPresenceModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(SpecialPresenceModule module, SpecialPresenceActivity activity) {
        // A null from the module throws NullPointerException with this message, so injection stops
        // instead of storing null.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
