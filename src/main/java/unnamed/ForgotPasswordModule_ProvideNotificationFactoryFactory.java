/*
 * Static step that turns an already provided ClickListenerFactory into the screen's
 * NotificationFactory.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from ForgotPasswordModule.
 */
public final class ForgotPasswordModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(ForgotPasswordModule module, ClickListenerFactory clickListenerFactory) {
        // Whatever provideClickListener returns is passed through; a null throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideClickListener(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
