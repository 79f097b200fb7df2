/*
 * Dagger factory holding one Provider per constructor argument of ChildHealthViewModel. Each get()
 * builds a new view model from them. create is a static shortcut to the constructor.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new ChildHealthViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class ChildHealthViewModelProvider_Factory implements Factory<ChildHealthViewModel> {
    private final Provider<Context> context;
    private final Provider<ChildRepository> childRepository;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    /**
     * Only stores the providers. Nothing is resolved until get().
     */
    public ChildHealthViewModelProvider_Factory(Provider<Context> context, Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.childRepository = childRepository;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public ChildHealthViewModel get() {
        // Providers are read in the constructor's order: context, child repository, user
        // repository, preferences.
        return new ChildHealthViewModel(context.get(), childRepository.get(), userRepository.get(), booNounouPreferences.get());
    }

    public static ChildHealthViewModelProvider_Factory create(Provider<Context> context, Provider<ChildRepository> childRepository, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new ChildHealthViewModelProvider_Factory(context, childRepository, userRepository, booNounouPreferences);
    }
}
