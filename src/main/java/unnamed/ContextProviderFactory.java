package unnamed;

public final class ContextProviderFactory implements ProviderFactory<NotificationFactory> {
    public static NotificationFactory provideFromModule(PresenceSheetModule presenceSheetModule, ClickListenerFactory clickListenerFactory) {
        NotificationFactory provideNotificationFactory = presenceSheetModule.provideNotificationFactory(clickListenerFactory);
        Checks.checkNotNull(provideNotificationFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideNotificationFactory;
    }
}
