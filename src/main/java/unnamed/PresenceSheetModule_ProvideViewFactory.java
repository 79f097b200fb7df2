package unnamed;

import dagger.internal.Preconditions;

/**
 * The PresenceSheetFragment as the view its presenter reports to, from PresenceSheetModule.
 */
public final class PresenceSheetModule_ProvideViewFactory {
    public static PresenceSheetView provideView(PresenceSheetModule module, PresenceSheetFragment fragment) {
        return Preconditions.checkNotNull(
                module.provideView(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
