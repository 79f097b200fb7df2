/*
 * Each get opens the UserService provider, then the ChildSelector provider, passes both to
 * AppModule.provideUserRepository and returns the repository. A null result becomes a
 * NullPointerException carrying the message below. Nothing is cached between calls, so the module
 * runs on every get. create is a static alternative to the constructor and takes the same three
 * arguments.
 */
package unnamed;

import com.dalrelio.boonounou.data.http.api.UserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The UserRemoteRepository of AppModule.provideUserRepository.
 */
public final class UserRepositoryModule_ProvideFactory implements Factory<UserRemoteRepository> {
    private final AppModule module;
    private final Provider<UserService> userService;
    private final Provider<ChildSelector> childSelector;

    public UserRepositoryModule_ProvideFactory(AppModule module, Provider<UserService> userService, Provider<ChildSelector> childSelector) {
        this.module = module;
        this.userService = userService;
        this.childSelector = childSelector;
    }

    @Override
    public UserRemoteRepository get() {
        return Preconditions.checkNotNull(
                module.provideUserRepository(userService.get(), childSelector.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserRepositoryModule_ProvideFactory create(AppModule module, Provider<UserService> userService, Provider<ChildSelector> childSelector) {
        return new UserRepositoryModule_ProvideFactory(module, userService, childSelector);
    }
}
