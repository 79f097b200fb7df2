/*
 * Static setters that write a presenter, a notification factory and a click-listener factory into
 * a PresenceIssueManagementActivity. Each only assigns, with no null check and no cast, so the
 * order is up to the caller. The fields must be set before the activity reads them.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity;

/**
 * Sets the injected members of PresenceIssueManagementActivity; DaggerAppComponent calls it at injection time.
 */
public final class PresenceIssueManagementActivityInjector {
    public static void injectPresenter(PresenceIssueManagementActivity presenceIssueManagementActivity, PresenceIssuePresenter presenter) {
        // The PresenceIssuePresenter is stored as it comes. The presenter provider has already
        // cast it to this type.
        presenceIssueManagementActivity.presenter = presenter;
    }

    public static void injectNotificationFactory(PresenceIssueManagementActivity presenceIssueManagementActivity, NotificationFactory notificationFactory) {
        presenceIssueManagementActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(PresenceIssueManagementActivity presenceIssueManagementActivity, ClickListenerFactory clickListenerFactory) {
        presenceIssueManagementActivity.clickListenerFactory = clickListenerFactory;
    }
}
