/*
 * Provides the presence sheet's NotificationFactory, either through get or through the static
 * method. get pulls a ClickListenerFactory from its provider, then delegates to
 * PresenceSheetModule and rejects a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenceSheetModule_ProvideNotificationFactoryFactory implements Factory<NotificationFactory> {
    private final PresenceSheetModule presenceSheetModule;
    /**
     * Asked again on every get, so what each call sees depends on the provider.
     */
    private final Provider<ClickListenerFactory> clickListenerFactory;

    public PresenceSheetModule_ProvideNotificationFactoryFactory(PresenceSheetModule presenceSheetModule, Provider<ClickListenerFactory> clickListenerFactory) {
        this.presenceSheetModule = presenceSheetModule;
        this.clickListenerFactory = clickListenerFactory;
    }

    @Override
    public NotificationFactory get() {
        // Each call builds a new NotificationFactory, since the module constructs one every time.
        return provideNotificationFactory(presenceSheetModule, clickListenerFactory.get());
    }

    public static NotificationFactory provideNotificationFactory(PresenceSheetModule presenceSheetModule, ClickListenerFactory clickListenerFactory) {
        NotificationFactory provideNotificationFactory = presenceSheetModule.provideNotificationFactory(clickListenerFactory);
        // Throws a NullPointerException with this message if the module returned null.
        Preconditions.checkNotNull(provideNotificationFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideNotificationFactory;
    }
}
