package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new AlertListViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class AlertListViewModelProvider_Factory implements Factory<AlertListViewModel> {
    private final Provider<AlertRepository> alertRepository;

    public AlertListViewModelProvider_Factory(Provider<AlertRepository> alertRepository) {
        this.alertRepository = alertRepository;
    }

    @Override
    public AlertListViewModel get() {
        return new AlertListViewModel(alertRepository.get());
    }

    public static AlertListViewModelProvider_Factory create(Provider<AlertRepository> alertRepository) {
        return new AlertListViewModelProvider_Factory(alertRepository);
    }
}
