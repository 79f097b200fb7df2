/*
 * Wraps ChildListModule.provideChildAdapter, the method that builds the NotificationFactory around
 * the given ClickListenerFactory.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from ChildListModule.
 */
public final class ChildListModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(ChildListModule module, ClickListenerFactory clickListenerFactory) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideChildAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
