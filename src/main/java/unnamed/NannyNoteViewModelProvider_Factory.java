/*
 * Builds a new NannyNoteViewModel on demand. The constructor or create() only stores three
 * providers. Each get() then reads the context, the user repository and the preferences from them,
 * in that order, and passes them to a fresh view model. Nothing is cached, so two get() calls give
 * two view models.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new NannyNoteViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class NannyNoteViewModelProvider_Factory implements Factory<NannyNoteViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public NannyNoteViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public NannyNoteViewModel get() {
        // The providers are read only here, so building the factory itself needs none of the three
        // values to exist yet.
        return new NannyNoteViewModel(context.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static NannyNoteViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new NannyNoteViewModelProvider_Factory(context, userRepository, booNounouPreferences);
    }
}
