/*
 * Dagger factory holding one Provider per constructor argument of ChildDetailViewModel. Each get()
 * reads every provider and builds a fresh view model. create is a static shortcut to the
 * constructor.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new ChildDetailViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class ChildDetailViewModelProvider_Factory implements Factory<ChildDetailViewModel> {
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<ChildRepository> childRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;
    private final Provider<Context> context;

    /**
     * Only stores the providers. Nothing is resolved until get().
     */
    public ChildDetailViewModelProvider_Factory(Provider<UserRemoteRepository> userRepository, Provider<ChildRepository> childRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<Context> context) {
        this.userRepository = userRepository;
        this.childRepository = childRepository;
        this.booNounouPreferences = booNounouPreferences;
        this.context = context;
    }

    @Override
    public ChildDetailViewModel get() {
        // Providers are read in the constructor's order. Whether each one returns a shared or a
        // new instance depends on its binding, not on this factory.
        return new ChildDetailViewModel(userRepository.get(), childRepository.get(), booNounouPreferences.get(), context.get());
    }

    public static ChildDetailViewModelProvider_Factory create(Provider<UserRemoteRepository> userRepository, Provider<ChildRepository> childRepository, Provider<BooNounouPreferences> booNounouPreferences, Provider<Context> context) {
        return new ChildDetailViewModelProvider_Factory(userRepository, childRepository, booNounouPreferences, context);
    }
}
