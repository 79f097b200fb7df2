/*
 * Hands the presence sheet's presenter from the module to the injector, passing every argument
 * straight through to the module.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The PresenceSheetFragment's presenter, from PresenceSheetModule.
 */
public final class PresenceSheetModule_ProvidePresenterFactory {
    public static PresenceSheetPresenter providePresenter(PresenceSheetModule module, PresenceSheetView view, TrackingManager trackingManager, UserRemoteRepository userRepository, BooNounouPreferences preferences, PresenceSheetFragment fragment) {
        // checkNotNull throws with this message if the module returns null, so a null presenter is
        // never injected.
        return Preconditions.checkNotNull(
                module.providePresenter(view, trackingManager, userRepository, preferences, fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
