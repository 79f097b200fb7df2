package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new TimelineViewModel2 from the shared bindings each time the view-model map asks for one.
 */
public final class TimelineViewModel2Provider_Factory implements Factory<TimelineViewModel2> {
    private final Provider<ChildRepository> childRepository;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<ChildSelector> childSelector;
    private final Provider<Context> context;

    public TimelineViewModel2Provider_Factory(Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager, Provider<ChildSelector> childSelector, Provider<Context> context) {
        this.childRepository = childRepository;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
        this.trackingManager = trackingManager;
        this.childSelector = childSelector;
        this.context = context;
    }

    @Override
    public TimelineViewModel2 get() {
        return new TimelineViewModel2(childRepository.get(), userRepository.get(), booNounouPreferences.get(), trackingManager.get(), childSelector.get(), context.get());
    }

    public static TimelineViewModel2Provider_Factory create(Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager, Provider<ChildSelector> childSelector, Provider<Context> context) {
        return new TimelineViewModel2Provider_Factory(childRepository, userRepository, booNounouPreferences, trackingManager, childSelector, context);
    }
}
