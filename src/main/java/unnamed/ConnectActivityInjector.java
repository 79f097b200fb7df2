/*
 * Sets ConnectActivity's injected fields one by one, and each method assigns a single field and
 * nothing else. The order of the calls does not matter, but all five must run before the activity
 * reads those fields, or it finds them unset.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity;

/**
 * Sets the injected members of ConnectActivity; DaggerAppComponent calls it at injection time.
 */
public final class ConnectActivityInjector {
    public static void injectNotificationFactory(ConnectActivity connectActivity, NotificationFactory notificationFactory) {
        connectActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(ConnectActivity connectActivity, ClickListenerFactory clickListenerFactory) {
        connectActivity.clickListenerFactory = clickListenerFactory;
    }

    public static void injectPreferences(ConnectActivity connectActivity, BooNounouPreferences preferences) {
        connectActivity.preferences = preferences;
    }

    public static void injectTrackingManager(ConnectActivity connectActivity, TrackingManager trackingManager) {
        connectActivity.trackingManager = trackingManager;
    }

    public static void injectPresenter(ConnectActivity connectActivity, ConnectPresenter presenter) {
        connectActivity.presenter = presenter;
    }
}
