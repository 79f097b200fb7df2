/*
 * Supplies a MenuRepository to the dependency graph. Each get() first pulls a MenuService from its
 * provider, then passes it to the module's provideMenuRepository. Nothing is cached here, so every
 * call reaches the module again.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.MenuService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The MenuRepository of AppModule.provideMenuRepository.
 */
public final class MenuRepositoryModule_ProvideFactory implements Factory<MenuRepository> {
    private final AppModule module;
    private final Provider<MenuService> menuService;

    public MenuRepositoryModule_ProvideFactory(AppModule module, Provider<MenuService> menuService) {
        this.module = module;
        this.menuService = menuService;
    }

    @Override
    public MenuRepository get() {
        // A null from the module throws a NullPointerException with this message, so a null
        // repository never enters the graph.
        return Preconditions.checkNotNull(
                module.provideMenuRepository(menuService.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MenuRepositoryModule_ProvideFactory create(AppModule module, Provider<MenuService> menuService) {
        return new MenuRepositoryModule_ProvideFactory(module, menuService);
    }
}
