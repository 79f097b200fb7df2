/*
 * Wraps AppModule.provideTrackingManager: each get passes the Application from its provider and
 * returns the module's result. A null result raises a NullPointerException with the message below.
 * No instance is kept here, so each get calls the module again.
 */
package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The TrackingManager of AppModule.provideTrackingManager.
 */
public final class TrackingModule_ProvideFactory implements Factory<TrackingManager> {
    private final AppModule module;
    private final Provider<Application> application;

    public TrackingModule_ProvideFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public TrackingManager get() {
        return Preconditions.checkNotNull(
                module.provideTrackingManager(application.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TrackingModule_ProvideFactory create(AppModule module, Provider<Application> application) {
        return new TrackingModule_ProvideFactory(module, application);
    }
}
