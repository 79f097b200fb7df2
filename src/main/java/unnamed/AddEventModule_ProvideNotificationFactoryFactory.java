/*
 * Calls the module's provideExtrasAdapter with the given ClickListenerFactory and returns the
 * result, throwing a NullPointerException at once if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from AddEventModule.
 */
public final class AddEventModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(AddEventModule module, ClickListenerFactory clickListenerFactory) {
        return Preconditions.checkNotNull(
                module.provideExtrasAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
