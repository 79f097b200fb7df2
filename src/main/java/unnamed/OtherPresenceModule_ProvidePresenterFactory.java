/*
 * Hands the presenter from OtherPresenceModule to the injector and refuses a null result.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The OtherPresenceFragment's presenter, from OtherPresenceModule.
 */
public final class OtherPresenceModule_ProvidePresenterFactory {
    public static OtherPresencePresenter providePresenter(OtherPresenceModule module, OtherPresenceFragment fragment, OtherPresenceView view, TrackingManager trackingManager, ChildRepository childRepository, ChildSelector childSelector) {
        // The module reads the fragment's context with requireContext, so the fragment must be
        // attached first. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providePresenter(fragment, view, trackingManager, childRepository, childSelector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
