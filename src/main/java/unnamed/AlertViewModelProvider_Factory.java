/*
 * Builds a new AlertViewModel on each get() call. It pulls the context, the tracking manager and
 * the alert repository from their providers at that moment, so whether those objects are shared
 * depends on how the providers were bound.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new AlertViewModel from the shared bindings each time the view-model map asks for one.
 */
public final class AlertViewModelProvider_Factory implements Factory<AlertViewModel> {
    private final Provider<Context> context;
    private final Provider<TrackingManager> trackingManager;
    private final Provider<AlertRepository> alertRepository;

    public AlertViewModelProvider_Factory(Provider<Context> context, Provider<TrackingManager> trackingManager, Provider<AlertRepository> alertRepository) {
        this.context = context;
        this.trackingManager = trackingManager;
        this.alertRepository = alertRepository;
    }

    @Override
    public AlertViewModel get() {
        // The arguments must stay in the constructor's order: context, tracking manager, then
        // repository.
        return new AlertViewModel(context.get(), trackingManager.get(), alertRepository.get());
    }

    public static AlertViewModelProvider_Factory create(Provider<Context> context, Provider<TrackingManager> trackingManager, Provider<AlertRepository> alertRepository) {
        return new AlertViewModelProvider_Factory(context, trackingManager, alertRepository);
    }
}
