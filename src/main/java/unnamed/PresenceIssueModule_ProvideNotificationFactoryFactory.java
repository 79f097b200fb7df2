/*
 * Supplies a NotificationFactory built by PresenceIssueModule's provideClickListener.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from PresenceIssueModule.
 */
public final class PresenceIssueModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(PresenceIssueModule module, ClickListenerFactory clickListenerFactory) {
        // provideClickListener takes the ClickListenerFactory and returns the NotificationFactory;
        // a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideClickListener(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
