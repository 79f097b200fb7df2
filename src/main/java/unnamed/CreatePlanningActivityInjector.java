/*
 * Sets CreatePlanningActivity's presenter, tracker and navigator fields from the injected
 * presenter, notification factory and click listener factory.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity;

/**
 * Sets the injected members of CreatePlanningActivity; DaggerAppComponent calls it at injection time.
 */
public final class CreatePlanningActivityInjector {
    public static void injectPresenter(CreatePlanningActivity createPlanningActivity, CreatePlanningPresenter presenter) {
        // The presenter is cast to AgendaView before it is stored, so one that is not an
        // AgendaView throws ClassCastException.
        createPlanningActivity.presenter = (AgendaView) presenter;
    }

    public static void injectNotificationFactory(CreatePlanningActivity createPlanningActivity, NotificationFactory notificationFactory) {
        createPlanningActivity.tracker = notificationFactory;
    }

    public static void injectClickListenerFactory(CreatePlanningActivity createPlanningActivity, ClickListenerFactory clickListenerFactory) {
        createPlanningActivity.navigator = clickListenerFactory;
    }
}
