package unnamed;

import dagger.internal.Preconditions;

/**
 * The OtherPresenceFragment as the view its presenter reports to, from OtherPresenceModule.
 */
public final class OtherPresenceModule_ProvideViewFactory {
    public static OtherPresenceView provideView(OtherPresenceModule module, OtherPresenceFragment fragment) {
        return Preconditions.checkNotNull(
                module.provideView(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
