/*
 * Passes the click listener factory to ConnectModule.provideClickListener, which wraps it in a new
 * NotificationFactory, and throws a NullPointerException with the given message on null.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from ConnectModule.
 */
public final class ConnectModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(ConnectModule module, ClickListenerFactory clickListenerFactory) {
        return Preconditions.checkNotNull(
                module.provideClickListener(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
