package unnamed;

import dagger.internal.Preconditions;

/**
 * The ChildListFragment as the view its presenter reports to, from ChildListModule.
 */
public final class ChildListModule_ProvideViewFactory {
    public static ChildListView provideView(ChildListModule module, ChildListFragment fragment) {
        return Preconditions.checkNotNull(
                module.provideView(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
