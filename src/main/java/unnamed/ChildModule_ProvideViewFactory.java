package unnamed;

import com.dalrelio.boonounou.ui.screen.child.ChildActivity;
import dagger.internal.Preconditions;

/**
 * The ChildActivity as the view its presenter reports to, from ChildModule.
 */
public final class ChildModule_ProvideViewFactory {
    public static ChildView provideView(ChildModule module, ChildActivity activity) {
        return Preconditions.checkNotNull(
                module.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
