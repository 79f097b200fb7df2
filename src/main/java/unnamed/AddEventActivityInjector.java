/*
 * Three static setters, one per injected field of AddEventActivity; each writes its argument
 * straight into the field and returns nothing.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity;

/**
 * Sets the injected members of AddEventActivity; DaggerAppComponent calls it at injection time.
 */
public final class AddEventActivityInjector {
    public static void injectPresenter(AddEventActivity addEventActivity, AddEventPresenter presenter) {
        // The field is typed ScheduleView, so the presenter is cast down to it; a presenter of any
        // other kind throws ClassCastException at injection.
        addEventActivity.presenter = (ScheduleView) presenter;
    }

    public static void injectNotificationFactory(AddEventActivity addEventActivity, NotificationFactory notificationFactory) {
        addEventActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(AddEventActivity addEventActivity, ClickListenerFactory clickListenerFactory) {
        addEventActivity.repository = clickListenerFactory;
    }
}
