/*
 * Wraps ChildListModule.provideClickListenerFactory and turns a null result into an exception.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The ChildListFragment's ClickListenerFactory, from ChildListModule.
 */
public final class ChildListModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(ChildListModule module, ChildListFragment fragment) {
        // The module reads the fragment's context with !!, so the fragment must be attached; a
        // null return makes checkNotNull throw.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
