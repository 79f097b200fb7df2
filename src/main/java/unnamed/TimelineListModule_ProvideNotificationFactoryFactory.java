/*
 * A static pass-through to TimelineListModule.provideAdapter, which wraps the given
 * ClickListenerFactory. If the module returns null, checkNotNull throws a NullPointerException
 * with the message below.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from TimelineListModule.
 */
public final class TimelineListModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(TimelineListModule module, ClickListenerFactory clickListenerFactory) {
        return Preconditions.checkNotNull(
                module.provideAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
