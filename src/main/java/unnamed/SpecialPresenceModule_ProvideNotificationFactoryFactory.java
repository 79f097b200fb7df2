/*
 * Passes the ClickListenerFactory to the module's provideClickListener method to get the
 * NotificationFactory.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from SpecialPresenceModule.
 */
public final class SpecialPresenceModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(SpecialPresenceModule module, ClickListenerFactory clickListenerFactory) {
        // If the module returns null, NullPointerException is thrown with this message.
        return Preconditions.checkNotNull(
                module.provideClickListener(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
