/*
 * Supplies PresenceSheetModule's ClickListenerFactory; the module reads the fragment's context, so
 * the fragment must be attached.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The PresenceSheetFragment's ClickListenerFactory, from PresenceSheetModule.
 */
public final class PresenceSheetModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(PresenceSheetModule module, PresenceSheetFragment fragment) {
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
