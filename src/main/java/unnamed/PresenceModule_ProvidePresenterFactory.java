/*
 * Supplies the presence screen's presenter by handing the view and three dependencies to
 * PresenceModule.providePresenceViewModel.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity;
import dagger.internal.Preconditions;

/**
 * The PresenceActivity's presenter, from PresenceModule.
 */
public final class PresenceModule_ProvidePresenterFactory {
    public static PresencePresenter providePresenter(PresenceModule module, PresenceView view, TrackingManager trackingManager, ChildRepository childRepository, ChildSelector childSelector) {
        // The view is cast to NannyActionCallback and the result to PresencePresenter; a
        // mismatched type throws ClassCastException, and a null result throws
        // NullPointerException.
        return (PresencePresenter) Preconditions.checkNotNull(
                module.providePresenceViewModel((NannyActionCallback) view, trackingManager, childRepository, childSelector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
