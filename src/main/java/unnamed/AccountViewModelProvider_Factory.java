/*
 * Holds three providers and, on each get(), draws one value from each and passes them to the
 * AccountViewModel constructor as repository, preferences, tracking; create() reaches the same
 * constructor statically.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new AccountViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class AccountViewModelProvider_Factory implements Factory<AccountViewModel> {
    /**
     * Providers rather than values are kept, so each get() asks them again, and a scoped binding
     * can still return one shared object.
     */
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<TrackingManager> trackingManager;

    public AccountViewModelProvider_Factory(Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager) {
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
        this.trackingManager = trackingManager;
    }

    @Override
    public AccountViewModel get() {
        return new AccountViewModel(userRepository.get(), booNounouPreferences.get(), trackingManager.get());
    }

    public static AccountViewModelProvider_Factory create(Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<TrackingManager> trackingManager) {
        return new AccountViewModelProvider_Factory(userRepository, booNounouPreferences, trackingManager);
    }
}
