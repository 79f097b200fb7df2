/*
 * Static setters that write the activity's presenter, notification factory and click-listener
 * factory fields exactly as the component hands them over, with no checks, so the activity must
 * not read them before they run.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity;

/**
 * Sets the injected members of CreateUserActivity; DaggerAppComponent calls it at injection time.
 */
public final class CreateUserActivityInjector {
    public static void injectPresenter(CreateUserActivity createUserActivity, CreateUserPresenter presenter) {
        // Stored as given, so a null argument leaves the field null.
        createUserActivity.presenter = presenter;
    }

    public static void injectNotificationFactory(CreateUserActivity createUserActivity, NotificationFactory notificationFactory) {
        createUserActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(CreateUserActivity createUserActivity, ClickListenerFactory clickListenerFactory) {
        createUserActivity.clickListenerFactory = clickListenerFactory;
    }
}
