package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new SupplyViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class SupplyViewModelProvider_Factory implements Factory<SupplyViewModel> {
    private final Provider<ChildRepository> childRepository;

    public SupplyViewModelProvider_Factory(Provider<ChildRepository> childRepository) {
        this.childRepository = childRepository;
    }

    @Override
    public SupplyViewModel get() {
        return new SupplyViewModel(childRepository.get());
    }

    public static SupplyViewModelProvider_Factory create(Provider<ChildRepository> childRepository) {
        return new SupplyViewModelProvider_Factory(childRepository);
    }
}
