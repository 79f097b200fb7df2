/*
 * Hands out AlertService instances. Each get() pulls the Interceptor from its provider and passes
 * it to AppModule.provideAlertService, which builds a fresh Retrofit client with it and creates
 * the service.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.AlertService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * The AlertService of AppModule.provideAlertService.
 */
public final class AlertServiceModule_ProvideFactory implements Factory<AlertService> {
    private final AppModule module;
    private final Provider<Interceptor> interceptor;

    public AlertServiceModule_ProvideFactory(AppModule module, Provider<Interceptor> interceptor) {
        this.module = module;
        this.interceptor = interceptor;
    }

    @Override
    public AlertService get() {
        // A null from the module throws a NullPointerException with this message rather than
        // passing null on to the repository that wraps the service.
        return Preconditions.checkNotNull(
                module.provideAlertService(interceptor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AlertServiceModule_ProvideFactory create(AppModule module, Provider<Interceptor> interceptor) {
        return new AlertServiceModule_ProvideFactory(module, interceptor);
    }
}
