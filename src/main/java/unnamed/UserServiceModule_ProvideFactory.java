/*
 * Builds the UserService through AppModule.provideUserService, using the OkHttp Interceptor its
 * provider returns, fetched anew on each get. A null result from the module is turned into a
 * NullPointerException with the message below. Nothing is cached between calls.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.UserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * The UserService of AppModule.provideUserService.
 */
public final class UserServiceModule_ProvideFactory implements Factory<UserService> {
    private final AppModule module;
    private final Provider<Interceptor> interceptor;

    public UserServiceModule_ProvideFactory(AppModule module, Provider<Interceptor> interceptor) {
        this.module = module;
        this.interceptor = interceptor;
    }

    @Override
    public UserService get() {
        return Preconditions.checkNotNull(
                module.provideUserService(interceptor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserServiceModule_ProvideFactory create(AppModule module, Provider<Interceptor> interceptor) {
        return new UserServiceModule_ProvideFactory(module, interceptor);
    }
}
