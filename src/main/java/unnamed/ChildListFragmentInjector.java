/*
 * Static setters that each write one dependency straight into a ChildListFragment field. No
 * argument is checked, so a null argument leaves that field null.
 */
package unnamed;

/**
 * Sets the injected members of ChildListFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildListFragmentInjector {
    public static void injectPresenter(ChildListFragment childListFragment, ChildListPresenter presenter) {
        childListFragment.presenter = presenter;
    }

    public static void injectNotificationFactory(ChildListFragment childListFragment, NotificationFactory notificationFactory) {
        childListFragment.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(ChildListFragment childListFragment, ClickListenerFactory clickListenerFactory) {
        childListFragment.clickListenerFactory = clickListenerFactory;
    }

    public static void injectPreferences(ChildListFragment childListFragment, BooNounouPreferences preferences) {
        childListFragment.booNounouPreferences = preferences;
    }

    public static void injectChildSelector(ChildListFragment childListFragment, ChildSelector childSelector) {
        // The ChildSelector is stored in the field named currentSessionCacheRepository, so that
        // field's type must accept a ChildSelector.
        childListFragment.currentSessionCacheRepository = childSelector;
    }
}
