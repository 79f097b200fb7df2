/*
 * Static setters the component uses to fill DayNoteActivity's fields, whose names differ from the
 * parameters: the notification factory goes into tracker and the click-listener factory into
 * navigator.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;

/**
 * Sets the injected members of DayNoteActivity; DaggerAppComponent calls it at injection time.
 */
public final class DayNoteActivityInjector {
    public static void injectPresenter(DayNoteActivity dayNoteActivity, DayNotePresenter presenter) {
        // Throws ClassCastException unless the presenter is also a ChildProfileView.
        dayNoteActivity.presenter = (ChildProfileView) presenter;
    }

    public static void injectNotificationFactory(DayNoteActivity dayNoteActivity, NotificationFactory notificationFactory) {
        dayNoteActivity.tracker = notificationFactory;
    }

    public static void injectClickListenerFactory(DayNoteActivity dayNoteActivity, ClickListenerFactory clickListenerFactory) {
        dayNoteActivity.navigator = clickListenerFactory;
    }
}
