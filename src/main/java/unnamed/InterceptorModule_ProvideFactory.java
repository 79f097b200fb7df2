/*
 * Calls AppModule.provideInterceptor again on every get() and keeps no copy. If that method
 * returns null, checkNotNull throws a NullPointerException with the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * The Interceptor of AppModule.provideInterceptor.
 */
public final class InterceptorModule_ProvideFactory implements Factory<Interceptor> {
    /**
     * Stored as given; the constructor and create() do nothing else with it.
     */
    private final AppModule module;

    public InterceptorModule_ProvideFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(
                module.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InterceptorModule_ProvideFactory create(AppModule module) {
        return new InterceptorModule_ProvideFactory(module);
    }
}
