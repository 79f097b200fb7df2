/*
 * Supplies the PresenceIssueManagementActivity's ClickListenerFactory from PresenceIssueModule and
 * rejects a null result.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity;
import dagger.internal.Preconditions;

/**
 * The PresenceIssueManagementActivity's ClickListenerFactory, from PresenceIssueModule.
 */
public final class PresenceIssueModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(PresenceIssueModule module, PresenceIssueManagementActivity activity) {
        // The module builds the factory from the activity. A null throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
