/*
 * Passes all seven dependencies to AddEventModule.providePresenter and returns the presenter,
 * throwing a NullPointerException if the module returns null.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity;
import dagger.internal.Preconditions;

/**
 * The AddEventActivity's presenter, from AddEventModule.
 */
public final class AddEventModule_ProvidePresenterFactory {
    public static AddEventPresenter providePresenter(AddEventModule module, AddEventActivity activity, AddEventView view, UserRemoteRepository userRepository, BooNounouPreferences preferences, TrackingManager trackingManager, ChildRepository childRepository, ChildSelector childSelector) {
        // The module takes a TimelineListener, so the view is cast down to it; a view of any other
        // kind throws ClassCastException.
        return Preconditions.checkNotNull(
                module.providePresenter(activity, (TimelineListener) view, userRepository, preferences, trackingManager, childRepository, childSelector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
