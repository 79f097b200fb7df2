/*
 * Static setters that write four injected values into a PresenceActivity: notification factory,
 * click-listener factory, preferences and presenter. Each is a plain assignment with no null
 * check, so the caller only has to run them before the activity uses those fields.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity;

/**
 * Sets the injected members of PresenceActivity; DaggerAppComponent calls it at injection time.
 */
public final class PresenceActivityInjector {
    public static void injectNotificationFactory(PresenceActivity presenceActivity, NotificationFactory notificationFactory) {
        presenceActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(PresenceActivity presenceActivity, ClickListenerFactory clickListenerFactory) {
        presenceActivity.clickListenerFactory = clickListenerFactory;
    }

    public static void injectPreferences(PresenceActivity presenceActivity, BooNounouPreferences preferences) {
        presenceActivity.booNounouPreferences = preferences;
    }

    public static void injectPresenter(PresenceActivity presenceActivity, PresencePresenter presenter) {
        // Unlike the planning and other-presence injectors, this presenter is stored without a
        // cast.
        presenceActivity.presenter = presenter;
    }
}
