/*
 * Supplies the ChildrenService binding: each get() takes an OkHttp Interceptor from its provider
 * and passes it to AppModule.provideChildrenService, so the interceptor is whatever is bound to
 * Interceptor. A null service ends in a NullPointerException with this message, and create only
 * stores the module and the provider.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.ChildrenService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * The ChildrenService of AppModule.provideChildrenService.
 */
public final class ChildrenServiceModule_ProvideFactory implements Factory<ChildrenService> {
    private final AppModule module;
    private final Provider<Interceptor> interceptor;

    public ChildrenServiceModule_ProvideFactory(AppModule module, Provider<Interceptor> interceptor) {
        this.module = module;
        this.interceptor = interceptor;
    }

    @Override
    public ChildrenService get() {
        return Preconditions.checkNotNull(
                module.provideChildrenService(interceptor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChildrenServiceModule_ProvideFactory create(AppModule module, Provider<Interceptor> interceptor) {
        return new ChildrenServiceModule_ProvideFactory(module, interceptor);
    }
}
