/*
 * Static step the component calls with a ClickListenerFactory already built, so that factory has
 * to be provided first.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from CreatePlanningModule.
 */
public final class CreatePlanningModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(CreatePlanningModule module, ClickListenerFactory clickListenerFactory) {
        // Whatever provideItemAdapter returns is passed through; a null throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideItemAdapter(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
