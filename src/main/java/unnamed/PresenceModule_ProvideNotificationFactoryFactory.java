/*
 * Builds the presence screen's NotificationFactory from an already provided ClickListenerFactory,
 * through PresenceModule.provideAdapter.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from PresenceModule.
 */
public final class PresenceModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(PresenceModule module, ClickListenerFactory clickListenerFactory) {
        // A null from provideAdapter throws a NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(
                module.provideAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
