/*
 * Holds three providers and reads all of them on each get(). It passes the context, user
 * repository and preferences, in that order, to the MamAssistantViewModel constructor. Nothing is
 * cached, so each call builds a separate view model.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new MamAssistantViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class MamAssistantViewModelProvider_Factory implements Factory<MamAssistantViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    /**
     * Only stores the providers. A binding that cannot be built fails when get() first runs, not
     * here.
     */
    public MamAssistantViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public MamAssistantViewModel get() {
        return new MamAssistantViewModel(context.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static MamAssistantViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        // Same as calling the constructor; no provider is read.
        return new MamAssistantViewModelProvider_Factory(context, userRepository, booNounouPreferences);
    }
}
