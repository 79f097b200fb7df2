/*
 * Dagger factory holding one Provider per constructor argument of ChildEventViewModel. Each get()
 * builds a new view model from the current output of those providers. create is a static shortcut
 * to the constructor.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new ChildEventViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class ChildEventViewModelProvider_Factory implements Factory<ChildEventViewModel> {
    private final Provider<Context> context;
    private final Provider<ChildRepository> childRepository;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<ChildSelector> childSelector;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    /**
     * Only stores the providers. A binding that fails shows up when a view model is requested, not
     * when the factory is built.
     */
    public ChildEventViewModelProvider_Factory(Provider<Context> context, Provider<ChildRepository> childRepository, Provider<TrackingManager> trackingManager, Provider<ChildSelector> childSelector, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.childRepository = childRepository;
        this.trackingManager = trackingManager;
        this.childSelector = childSelector;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public ChildEventViewModel get() {
        // Reads all six providers in ChildEventViewModel's constructor order: context, child
        // repository, tracking manager, child selector, user repository, preferences.
        return new ChildEventViewModel(context.get(), childRepository.get(), trackingManager.get(), childSelector.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static ChildEventViewModelProvider_Factory create(Provider<Context> context, Provider<ChildRepository> childRepository, Provider<TrackingManager> trackingManager, Provider<ChildSelector> childSelector, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new ChildEventViewModelProvider_Factory(context, childRepository, trackingManager, childSelector, userRepository, booNounouPreferences);
    }
}
