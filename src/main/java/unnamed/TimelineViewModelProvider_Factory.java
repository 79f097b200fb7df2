/*
 * Keeps five providers unopened until get, so building this factory pulls in no dependency. Each
 * get opens all five, left to right in constructor order, and caches nothing. Whether two view
 * models share a repository therefore depends only on the providers passed in.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new TimelineViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class TimelineViewModelProvider_Factory implements Factory<TimelineViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<ChildRepository> childRepository;

    public TimelineViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager, Provider<ChildRepository> childRepository) {
        this.context = context;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
        this.trackingManager = trackingManager;
        this.childRepository = childRepository;
    }

    @Override
    public TimelineViewModel get() {
        // The argument order must match TimelineViewModel's constructor: context, user repository,
        // preferences, tracking manager, child repository. Keep that order when adding a
        // parameter.
        return new TimelineViewModel(context.get(), userRepository.get(), booNounouPreferences.get(), trackingManager.get(), childRepository.get());
    }

    /**
     * Takes the same five providers as the constructor, so either can build the factory.
     */
    public static TimelineViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager, Provider<ChildRepository> childRepository) {
        return new TimelineViewModelProvider_Factory(context, userRepository, booNounouPreferences, trackingManager, childRepository);
    }
}
