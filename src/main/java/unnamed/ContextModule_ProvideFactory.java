/*
 * Supplies the Context binding: each get() takes the Application from its provider and passes it
 * to AppModule.provideContext, so which Context comes out is up to the module. A null result ends
 * in a NullPointerException with this message, and create only stores the module and the provider.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The Context of AppModule.provideContext.
 */
public final class ContextModule_ProvideFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<Application> application;

    public ContextModule_ProvideFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideContext(application.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextModule_ProvideFactory create(AppModule module, Provider<Application> application) {
        return new ContextModule_ProvideFactory(module, application);
    }
}
