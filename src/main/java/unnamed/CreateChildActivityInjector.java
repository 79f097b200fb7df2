/*
 * Sets CreateChildActivity's notification factory, click listener factory and presenter. Each
 * method assigns one field and nothing else, so call order does not matter, though all three must
 * run before the activity reads them.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity;

/**
 * Sets the injected members of CreateChildActivity; DaggerAppComponent calls it at injection time.
 */
public final class CreateChildActivityInjector {
    public static void injectNotificationFactory(CreateChildActivity createChildActivity, NotificationFactory notificationFactory) {
        createChildActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(CreateChildActivity createChildActivity, ClickListenerFactory clickListenerFactory) {
        createChildActivity.clickListenerFactory = clickListenerFactory;
    }

    public static void injectPresenter(CreateChildActivity createChildActivity, CreateChildPresenter presenter) {
        createChildActivity.presenter = presenter;
    }
}
