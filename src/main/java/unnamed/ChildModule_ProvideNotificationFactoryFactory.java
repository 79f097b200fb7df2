/*
 * Builds the NotificationFactory through ChildModule from a given ClickListenerFactory, failing on
 * null.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from ChildModule.
 */
public final class ChildModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(ChildModule module, ClickListenerFactory clickListenerFactory) {
        // A null from ChildModule throws NullPointerException here rather than being injected.
        return Preconditions.checkNotNull(
                module.provideNotificationFactory(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
