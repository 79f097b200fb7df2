/*
 * Wraps ChildListModule.provideChildPresenter, passing its arguments through and rejecting a null
 * result.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The ChildListFragment's presenter, from ChildListModule.
 */
public final class ChildListModule_ProvidePresenterFactory {
    public static ChildListPresenter providePresenter(ChildListModule module, ChildListView view, UserRemoteRepository userRepository, BooNounouPreferences preferences, TrackingManager trackingManager, ChildListFragment fragment, ChildRepository childRepository) {
        // The view is cast to TimelineListCallback, so a ChildListView that is not one throws
        // ClassCastException. The module also reads the fragment's context with !!, so the
        // fragment must be attached.
        return Preconditions.checkNotNull(
                module.provideChildPresenter((TimelineListCallback) view, userRepository, preferences, trackingManager, fragment, childRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
