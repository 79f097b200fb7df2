/*
 * Builds the presenter through the module from the view, tracking manager, child repository and
 * child selector.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity;
import dagger.internal.Preconditions;

/**
 * The SpecialPresenceActivity's presenter, from SpecialPresenceModule.
 */
public final class SpecialPresenceModule_ProvidePresenterFactory {
    public static SpecialPresencePresenter providePresenter(SpecialPresenceModule module, SpecialPresenceView view, TrackingManager trackingManager, ChildRepository childRepository, ChildSelector childSelector) {
        // The view is cast to HolidaysListener, so any other SpecialPresenceView throws
        // ClassCastException. A null presenter throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideSpecialPresencePresenter((HolidaysListener) view, trackingManager, childRepository, childSelector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
