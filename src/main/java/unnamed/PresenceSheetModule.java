package unnamed;

/**
 * The presence sheet fragment's bindings: its click-listener and notification factories, and its
 * presenter, which reports to the fragment itself. The fragment must be attached, as the factory
 * and the presenter take its context.
 */
public class PresenceSheetModule {

    public ClickListenerFactory provideClickListenerFactory(PresenceSheetFragment presenceSheetFragment) {
        return new ClickListenerFactory(presenceSheetFragment.requireContext());
    }

    public NotificationFactory provideNotificationFactory(ClickListenerFactory clickListenerFactory) {
        return new NotificationFactory(clickListenerFactory);
    }

    public PresenceSheetPresenter providePresenter(PresenceSheetView view, TrackingManager trackingManager,
            UserRemoteRepository userRepository, BooNounouPreferences preferences, PresenceSheetFragment presenceSheetFragment) {
        return new PresenceSheetPresenterImpl(presenceSheetFragment.requireContext(), view, userRepository, preferences);
    }

    public PresenceSheetView provideView(PresenceSheetFragment presenceSheetFragment) {
        return presenceSheetFragment;
    }
}
