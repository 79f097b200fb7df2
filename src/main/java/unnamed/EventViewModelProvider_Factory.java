/*
 * Holds providers rather than repositories and resolves them only in get(), so each new
 * EventViewModel receives whatever instances the providers hand out at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new EventViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class EventViewModelProvider_Factory implements Factory<EventViewModel> {
    private final Provider<UserRemoteRepository> userRepository;
    private final Provider<ChildRepository> childRepository;

    public EventViewModelProvider_Factory(Provider<UserRemoteRepository> userRepository, Provider<ChildRepository> childRepository) {
        this.userRepository = userRepository;
        this.childRepository = childRepository;
    }

    @Override
    public EventViewModel get() {
        // Each call builds a new view model; whether the repositories are shared depends on how
        // the providers are scoped.
        return new EventViewModel(userRepository.get(), childRepository.get());
    }

    public static EventViewModelProvider_Factory create(Provider<UserRemoteRepository> userRepository, Provider<ChildRepository> childRepository) {
        return new EventViewModelProvider_Factory(userRepository, childRepository);
    }
}
