/*
 * Builds the create-child screen's NotificationFactory by passing the click listener factory to
 * CreateChildModule.createAdapter; a null result throws a NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from CreateChildModule.
 */
public final class CreateChildModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(CreateChildModule module, ClickListenerFactory clickListenerFactory) {
        return Preconditions.checkNotNull(
                module.createAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
