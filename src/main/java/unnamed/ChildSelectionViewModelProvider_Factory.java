package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new ChildSelectionViewModel from the shared bindings each time the view-model map asks for one.
 * The component also hands it the context, which the subscription view model does not take.
 */
public final class ChildSelectionViewModelProvider_Factory implements Factory<ChildSelectionViewModel> {
    private final Provider<Context> context;
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<BooNounouPreferences> booNounouPreferences;

    public ChildSelectionViewModelProvider_Factory(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        this.context = context;
        this.userRepository = userRepository;
        this.booNounouPreferences = booNounouPreferences;
    }

    @Override
    public ChildSelectionViewModel get() {
        return new ChildSelectionViewModel(userRepository.get(), booNounouPreferences.get());
    }

    public static ChildSelectionViewModelProvider_Factory create(Provider<Context> context, Provider<UserRemoteRepository> userRepository, Provider<BooNounouPreferences> booNounouPreferences) {
        return new ChildSelectionViewModelProvider_Factory(context, userRepository, booNounouPreferences);
    }
}
