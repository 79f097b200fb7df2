package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new BillingViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class BillingViewModelProvider_Factory implements Factory<BillingViewModel> {
    private final Provider<ChildRepository> childRepository;

    public BillingViewModelProvider_Factory(Provider<ChildRepository> childRepository) {
        this.childRepository = childRepository;
    }

    @Override
    public BillingViewModel get() {
        return new BillingViewModel(childRepository.get());
    }

    public static BillingViewModelProvider_Factory create(Provider<ChildRepository> childRepository) {
        return new BillingViewModelProvider_Factory(childRepository);
    }
}
