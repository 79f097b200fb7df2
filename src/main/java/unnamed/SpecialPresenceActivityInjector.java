/*
 * Writes the four injected members of SpecialPresenceActivity (preferences, click-listener
 * factory, notification factory and presenter) by plain field assignment. Each setter touches only
 * its own field, so the order of the calls does not matter, and calling one again just overwrites
 * its field.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity;

public final class SpecialPresenceActivityInjector {

    public static void injectPreferences(SpecialPresenceActivity specialPresenceActivity, BooNounouPreferences preferences) {
        specialPresenceActivity.booNounouPreferences = preferences;
    }

    public static void injectClickListenerFactory(SpecialPresenceActivity specialPresenceActivity, ClickListenerFactory clickListenerFactory) {
        specialPresenceActivity.clickListenerFactory = clickListenerFactory;
    }

    public static void injectNotificationFactory(SpecialPresenceActivity specialPresenceActivity, NotificationFactory notificationFactory) {
        specialPresenceActivity.notificationFactory = notificationFactory;
    }

    public static void injectPresenter(SpecialPresenceActivity specialPresenceActivity, SpecialPresencePresenter specialPresencePresenter) {
        specialPresenceActivity.presenter = specialPresencePresenter;
    }
}
