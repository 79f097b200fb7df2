package unnamed;

import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity;
import dagger.internal.Preconditions;

/**
 * The PresenceIssueManagementActivity as the view its presenter reports to, from PresenceIssueModule.
 */
public final class PresenceIssueModule_ProvideViewFactory {
    public static PresenceIssueView provideView(PresenceIssueModule module, PresenceIssueManagementActivity activity) {
        return Preconditions.checkNotNull(
                module.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
