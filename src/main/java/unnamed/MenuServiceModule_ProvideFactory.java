/*
 * Supplies a MenuService to the dependency graph. Each get() pulls an OkHttp Interceptor from its
 * provider and passes it to the module's provideMenuService. No instance is kept here, so every
 * call reaches the module again.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.MenuService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * The MenuService of AppModule.provideMenuService.
 */
public final class MenuServiceModule_ProvideFactory implements Factory<MenuService> {
    private final AppModule module;
    private final Provider<Interceptor> interceptor;

    public MenuServiceModule_ProvideFactory(AppModule module, Provider<Interceptor> interceptor) {
        this.module = module;
        this.interceptor = interceptor;
    }

    @Override
    public MenuService get() {
        // A null from the module throws a NullPointerException with this message, so a null
        // service never enters the graph.
        return Preconditions.checkNotNull(
                module.provideMenuService(interceptor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MenuServiceModule_ProvideFactory create(AppModule module, Provider<Interceptor> interceptor) {
        return new MenuServiceModule_ProvideFactory(module, interceptor);
    }
}
