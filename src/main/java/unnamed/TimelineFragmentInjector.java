/*
 * Each of the three static setters writes its argument straight into a field of the fragment,
 * replacing whatever the field held. TimelineFragment lives in another package, so those fields
 * must be public. No setter depends on another, so they can run in any order.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment;

/**
 * Sets the injected members of TimelineFragment; DaggerAppComponent calls it at injection time.
 */
public final class TimelineFragmentInjector {
    public static void injectPresenter(TimelineFragment timelineFragment, TimelinePresenter presenter) {
        timelineFragment.presenter = presenter;
    }

    public static void injectNotificationFactory(TimelineFragment timelineFragment, NotificationFactory notificationFactory) {
        timelineFragment.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(TimelineFragment timelineFragment, ClickListenerFactory clickListenerFactory) {
        timelineFragment.clickListenerFactory = clickListenerFactory;
    }
}
