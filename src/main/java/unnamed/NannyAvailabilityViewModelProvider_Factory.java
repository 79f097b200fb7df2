/*
 * Builds NannyAvailabilityViewModel instances. Each get() reads a Context, the user repository,
 * the alert repository and the preferences from their providers and passes them to the constructor
 * in that order. The providers themselves are kept, so values are fetched when get() runs, not
 * when the factory is built. One factory can yield many view models, each from fresh provider
 * reads.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new NannyAvailabilityViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class NannyAvailabilityViewModelProvider_Factory implements Factory<NannyAvailabilityViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<AlertRepository> alertRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public NannyAvailabilityViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<AlertRepository> alertRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.userRepository = userRepository;
        this.alertRepository = alertRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public NannyAvailabilityViewModel get() {
        // The argument order must match the constructor's parameters. The two repository providers
        // have different types, so swapping them would not compile.
        return new NannyAvailabilityViewModel(context.get(), userRepository.get(), alertRepository.get(), booNounouPreferences.get());
    }

    public static NannyAvailabilityViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<AlertRepository> alertRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new NannyAvailabilityViewModelProvider_Factory(context, userRepository, alertRepository, booNounouPreferences);
    }
}
