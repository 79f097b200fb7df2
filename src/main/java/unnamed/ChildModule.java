package unnamed;

import com.dalrelio.boonounou.ui.screen.child.ChildActivity;

/**
 * ChildActivity's bindings: its click-listener and notification factories, and its presenter,
 * which reports to the activity itself.
 */
public class ChildModule {

    public ClickListenerFactory provideClickListenerFactory(ChildActivity childActivity) {
        return new ClickListenerFactory(childActivity);
    }

    public NotificationFactory provideNotificationFactory(ClickListenerFactory clickListenerFactory) {
        return new NotificationFactory(clickListenerFactory);
    }

    public ChildPresenter providePresenter(ChildView view) {
        return new ChildPresenterImpl((StringCallback) view);
    }

    public ChildView provideView(ChildActivity childActivity) {
        return childActivity;
    }
}
