/*
 * Supplies BooNounouPreferences by passing the application to AppModule.providePreferences at each
 * get() call. Nothing is cached here, so whether callers share one instance depends only on the
 * module.
 */
package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The BooNounouPreferences of AppModule.providePreferences.
 */
public final class PreferencesModule_ProvideFactory implements Factory<BooNounouPreferences> {
    private final AppModule module;
    /**
     * The application is read only inside get(), not when the factory is built.
     */
    private final Provider<Application> application;

    public PreferencesModule_ProvideFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public BooNounouPreferences get() {
        // A null from the module throws NullPointerException with the message below rather than
        // being injected.
        return Preconditions.checkNotNull(
                module.providePreferences(application.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PreferencesModule_ProvideFactory create(AppModule module, Provider<Application> application) {
        return new PreferencesModule_ProvideFactory(module, application);
    }
}
