/*
 * Supplies the ChildSelector binding by calling AppModule.provideChildSelector on each get().
 * Whether that yields one shared selector or a new one each time is up to the module. A null
 * result ends in a NullPointerException with the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The ChildSelector of AppModule.provideChildSelector.
 */
public final class ChildSelectorModule_ProvideFactory implements Factory<ChildSelector> {
    private final AppModule module;

    public ChildSelectorModule_ProvideFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ChildSelector get() {
        return Preconditions.checkNotNull(
                module.provideChildSelector(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChildSelectorModule_ProvideFactory create(AppModule module) {
        return new ChildSelectorModule_ProvideFactory(module);
    }
}
