/*
 * Builds NannyHolidayViewModel instances from a Context, the user repository and the preferences.
 * These are read from their providers at each get() and passed in that order. The factory keeps
 * only the providers, so the values it receives can change between calls.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new NannyHolidayViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class NannyHolidayViewModelProvider_Factory implements Factory<NannyHolidayViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public NannyHolidayViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public NannyHolidayViewModel get() {
        // Each call makes a new view model. Nothing here caches it or checks the arguments for
        // null.
        return new NannyHolidayViewModel(context.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static NannyHolidayViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new NannyHolidayViewModelProvider_Factory(context, userRepository, booNounouPreferences);
    }
}
