/*
 * Static setters that fill four fields of a PlanningFragment: presenter, notification factory,
 * click-listener factory and preferences. They only assign, so the caller sets the order, and
 * nothing here checks for null.
 */
package unnamed;

/**
 * Sets the injected members of PlanningFragment; DaggerAppComponent calls it at injection time.
 */
public final class PlanningFragmentInjector {
    public static void injectPresenter(PlanningFragment planningFragment, PlanningPresenter presenter) {
        // The presenter must really be a TimeLineView, or this cast throws ClassCastException.
        planningFragment.presenter = (TimeLineView) presenter;
    }

    public static void injectNotificationFactory(PlanningFragment planningFragment, NotificationFactory notificationFactory) {
        // The NotificationFactory is stored in the fragment field named viewModelFactory.
        planningFragment.viewModelFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(PlanningFragment planningFragment, ClickListenerFactory clickListenerFactory) {
        // The ClickListenerFactory is stored in the field named dataStore.
        planningFragment.dataStore = clickListenerFactory;
    }

    public static void injectPreferences(PlanningFragment planningFragment, BooNounouPreferences preferences) {
        planningFragment.booNounouPreferences = preferences;
    }
}
