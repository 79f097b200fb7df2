/*
 * Holds the six providers that ResumeViewModel needs. Each get() takes one value from every
 * provider and passes them, in a fixed order, to a new ResumeViewModel constructor. The class
 * keeps no state besides these final references, and it caches nothing between calls.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new ResumeViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class ResumeViewModelProvider_Factory implements Factory<ResumeViewModel> {
    /**
     * get() asks each provider again. Whether a provider hands back a shared object or a fresh one
     * depends on its own binding, not on this class.
     */
    private final Provider<ChildRepository> childRepository;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<ChildSelector> childSelector;
    private final Provider<Context> context;

    public ResumeViewModelProvider_Factory(Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager, Provider<ChildSelector> childSelector, Provider<Context> context) {
        this.childRepository = childRepository;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
        this.trackingManager = trackingManager;
        this.childSelector = childSelector;
        this.context = context;
    }

    @Override
    public ResumeViewModel get() {
        // The arguments follow the ResumeViewModel constructor's parameter order, and none of them
        // is checked for null here.
        return new ResumeViewModel(childRepository.get(), userRepository.get(), booNounouPreferences.get(), trackingManager.get(), childSelector.get(), context.get());
    }

    /**
     * This is a static shortcut to the constructor that adds no checks. A null provider only fails
     * later, when get() calls it.
     */
    public static ResumeViewModelProvider_Factory create(Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager, Provider<ChildSelector> childSelector, Provider<Context> context) {
        return new ResumeViewModelProvider_Factory(childRepository, userRepository, booNounouPreferences, trackingManager, childSelector, context);
    }
}
