/*
 * Builds a new PictureViewModel on demand. The constructor or create() stores four providers. Each
 * get() reads the context, the child repository, the tracking manager and the preferences and
 * passes them, in that order, to a new view model. Nothing is cached, so each call returns a
 * separate instance.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new PictureViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class PictureViewModelProvider_Factory implements Factory<PictureViewModel> {
    private final Provider<Context> context;
    /**
     * Its value goes into the view model's second parameter, the repository that sendPicture posts
     * events through.
     */
    private final Provider<ChildRepository> childRepository;
    /**
     * Gives the tracking manager that the view model logs picture send success and error events
     * to.
     */
    private final Provider<TrackingManager> trackingManager;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public PictureViewModelProvider_Factory(Provider<Context> context, Provider<ChildRepository> childRepository, Provider<TrackingManager> trackingManager, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.childRepository = childRepository;
        this.trackingManager = trackingManager;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public PictureViewModel get() {
        // The argument order must match the PictureViewModel constructor. The providers are first
        // read here, not when the factory is built.
        return new PictureViewModel(context.get(), childRepository.get(), trackingManager.get(), booNounouPreferences.get());
    }

    public static PictureViewModelProvider_Factory create(Provider<Context> context, Provider<ChildRepository> childRepository, Provider<TrackingManager> trackingManager, Provider<BooNounouPreferences> booNounouPreferences) {
        return new PictureViewModelProvider_Factory(context, childRepository, trackingManager, booNounouPreferences);
    }
}
