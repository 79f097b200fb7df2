/*
 * Hands the component's TimelineView and the other bindings to
 * TimelineListModule.providePresenter, then returns the presenter it builds. If the module returns
 * null, checkNotNull throws a NullPointerException with the message below.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment;
import dagger.internal.Preconditions;

/**
 * The TimelineFragment's presenter, from TimelineListModule.
 */
public final class TimelineListModule_ProvidePresenterFactory {
    public static TimelinePresenter providePresenter(TimelineListModule module, TimelineFragment fragment, TimelineView view, TrackingManager trackingManager, ChildRepository childRepository, UserRemoteRepository userRepository, BooNounouPreferences preferences, ChildSelector childSelector) {
        // Casts the view back to MealViewContract; a TimelineView that is not one throws
        // ClassCastException here.
        return Preconditions.checkNotNull(
                module.providePresenter(fragment, (MealViewContract) view, trackingManager, childRepository, userRepository, preferences, childSelector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
