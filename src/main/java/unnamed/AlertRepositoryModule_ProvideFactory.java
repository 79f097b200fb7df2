/*
 * Hands out AlertRepository instances. Each get() pulls an AlertService from its provider and
 * passes it to AppModule.provideAlertRepository, which builds a new repository around that
 * service.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.AlertService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The AlertRepository of AppModule.provideAlertRepository.
 */
public final class AlertRepositoryModule_ProvideFactory implements Factory<AlertRepository> {
    private final AppModule module;
    private final Provider<AlertService> alertService;

    public AlertRepositoryModule_ProvideFactory(AppModule module, Provider<AlertService> alertService) {
        this.module = module;
        this.alertService = alertService;
    }

    @Override
    public AlertRepository get() {
        // A null from the module throws a NullPointerException with this message rather than
        // passing null on to any consumer.
        return Preconditions.checkNotNull(
                module.provideAlertRepository(alertService.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AlertRepositoryModule_ProvideFactory create(AppModule module, Provider<AlertService> alertService) {
        return new AlertRepositoryModule_ProvideFactory(module, alertService);
    }
}
