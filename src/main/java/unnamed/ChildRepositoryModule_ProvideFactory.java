/*
 * Supplies the ChildRepository binding: each get() takes a ChildrenService from its provider,
 * passes it to AppModule.provideChildRepository and rejects a null result. create only wraps the
 * module and the provider, and nothing is built until get() runs.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.ChildrenService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The ChildRepository of AppModule.provideChildRepository.
 */
public final class ChildRepositoryModule_ProvideFactory implements Factory<ChildRepository> {
    private final AppModule module;
    private final Provider<ChildrenService> childrenService;

    public ChildRepositoryModule_ProvideFactory(AppModule module, Provider<ChildrenService> childrenService) {
        this.module = module;
        this.childrenService = childrenService;
    }

    @Override
    public ChildRepository get() {
        // A null from the module ends in a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideChildRepository(childrenService.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChildRepositoryModule_ProvideFactory create(AppModule module, Provider<ChildrenService> childrenService) {
        return new ChildRepositoryModule_ProvideFactory(module, childrenService);
    }
}
