/*
 * Static step that wraps an already provided ClickListenerFactory into the screen's
 * NotificationFactory through the module.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The NotificationFactory built on a ClickListenerFactory, from DayNoteModule.
 */
public final class DayNoteModule_ProvideNotificationFactoryFactory {
    public static NotificationFactory provideNotificationFactory(DayNoteModule module, ClickListenerFactory clickListenerFactory) {
        // Passes the module's result through; a null throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideNotificationFactory(clickListenerFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
