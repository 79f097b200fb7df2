/*
 * Supplies a NotificationFactory by passing the ClickListenerFactory to the module's
 * provideAdapterFactory.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from PlanningModule.
 */
public final class PlanningModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(PlanningModule module, ClickListenerFactory clickListenerFactory) {
        // A null result throws NullPointerException with this message instead of reaching the
        // injected field.
        return Preconditions.checkNotNull(
                module.provideAdapterFactory(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
