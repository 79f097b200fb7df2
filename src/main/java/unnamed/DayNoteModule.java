/*
 * Each method returns a new object on every call, and the click-listener factory returned here is
 * the one that feeds provideNotificationFactory.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;

/**
 * DayNoteActivity's bindings: its click-listener and notification factories, and the day-summary
 * presenter, which reports to the activity itself.
 */
public class DayNoteModule {

    public ClickListenerFactory provideClickListenerFactory(DayNoteActivity dayNoteActivity) {
        return new ClickListenerFactory(dayNoteActivity);
    }

    public NotificationFactory provideNotificationFactory(ClickListenerFactory clickListenerFactory) {
        return new NotificationFactory(clickListenerFactory);
    }

    public DayNotePresenter providePresenter(DayNoteView view, TrackingManager trackingManager, ChildRepository childRepository) {
        // The view must also be a PlanningCallback or the cast throws; DaySummaryPresenter takes
        // the repository before the tracking manager.
        return new DaySummaryPresenter((PlanningCallback) view, childRepository, trackingManager);
    }

    public DayNoteView provideView(DayNoteActivity dayNoteActivity) {
        // The activity itself is returned, so it must implement DayNoteView.
        return dayNoteActivity;
    }
}
