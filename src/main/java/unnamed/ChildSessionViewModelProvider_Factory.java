/*
 * Builds a new ChildSessionViewModel on each get() from five providers: the user repository,
 * tracking manager, preferences, child repository and child selector. Each get() asks every
 * provider once and passes the results in the constructor's own order. The factory keeps no
 * instance of its own, so whether two view models share a repository or a selector depends on what
 * the providers return.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new ChildSessionViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class ChildSessionViewModelProvider_Factory implements Factory<ChildSessionViewModel> {
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<ChildRepository> childRepository;
    private final Provider<ChildSelector> childSelector;

    public ChildSessionViewModelProvider_Factory(Provider<UserRemoteRepository> userRepository, Provider<TrackingManager> trackingManager, Provider<BooNounouPreferences> booNounouPreferences, Provider<ChildRepository> childRepository, Provider<ChildSelector> childSelector) {
        this.userRepository = userRepository;
        this.trackingManager = trackingManager;
        this.booNounouPreferences = booNounouPreferences;
        this.childRepository = childRepository;
        this.childSelector = childSelector;
    }

    @Override
    public ChildSessionViewModel get() {
        // The providers are asked afresh on every call, so a provider that builds new objects
        // gives each view model its own copies.
        return new ChildSessionViewModel(userRepository.get(), trackingManager.get(), booNounouPreferences.get(), childRepository.get(), childSelector.get());
    }

    public static ChildSessionViewModelProvider_Factory create(Provider<UserRemoteRepository> userRepository, Provider<TrackingManager> trackingManager, Provider<BooNounouPreferences> booNounouPreferences, Provider<ChildRepository> childRepository, Provider<ChildSelector> childSelector) {
        return new ChildSessionViewModelProvider_Factory(userRepository, trackingManager, booNounouPreferences, childRepository, childSelector);
    }
}
