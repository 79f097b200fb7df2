/*
 * Returns ChildModule's ChildPresenterImpl for a view; the module casts that view to
 * StringCallback, so another view type throws.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.child.ChildActivity;
import dagger.internal.Preconditions;

/**
 * The ChildActivity's presenter, from ChildModule.
 */
public final class ChildModule_ProvidePresenterFactory {
    public static ChildPresenter providePresenter(ChildModule module, ChildView view) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
