/*
 * Writes already built dependencies into PresenceSheetFragment's injected fields, one static
 * method per field, before the fragment uses them.
 */
package unnamed;

/**
 * Sets the injected members of PresenceSheetFragment; DaggerAppComponent calls it at injection time.
 */
public final class PresenceSheetFragmentInjector {
    public static void injectPresenter(PresenceSheetFragment presenceSheetFragment, PresenceSheetPresenter presenter) {
        // Stored through a cast to ChildSelectionView, so the presenter must implement that type.
        presenceSheetFragment.presenter = (ChildSelectionView) presenter;
    }

    public static void injectNotificationFactory(PresenceSheetFragment presenceSheetFragment, NotificationFactory notificationFactory) {
        // The NotificationFactory goes into the field named presenceAdapter.
        presenceSheetFragment.presenceAdapter = notificationFactory;
    }

    public static void injectClickListenerFactory(PresenceSheetFragment presenceSheetFragment, ClickListenerFactory clickListenerFactory) {
        // The ClickListenerFactory goes into errorHandler.
        presenceSheetFragment.errorHandler = clickListenerFactory;
    }
}
