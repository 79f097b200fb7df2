/*
 * Supplies the PresenceIssueManagementActivity's presenter, built by the module from the view,
 * tracking manager, user repository and child repository.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity;
import dagger.internal.Preconditions;

/**
 * The PresenceIssueManagementActivity's presenter, from PresenceIssueModule.
 */
public final class PresenceIssueModule_ProvidePresenterFactory {
    public static PresenceIssuePresenter providePresenter(PresenceIssueModule module, PresenceIssueView view, TrackingManager trackingManager, UserRemoteRepository userRepository, ChildRepository childRepository) {
        // A null from the module throws NullPointerException first. A non-null result that is not
        // a PresenceIssuePresenter then throws ClassCastException at the cast.
        return (PresenceIssuePresenter) Preconditions.checkNotNull(
                module.providePresenceIssuePresenter(view, trackingManager, userRepository, childRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
