/*
 * Static step that turns an already provided ClickListenerFactory into the screen's
 * NotificationFactory.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from CreateUserModule.
 */
public final class CreateUserModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(CreateUserModule module, ClickListenerFactory clickListenerFactory) {
        // The result of provideCreateUserAdapter is passed through; a null throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideCreateUserAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
