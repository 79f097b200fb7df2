package unnamed;

import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity;
import dagger.internal.Preconditions;

/**
 * The CreateChildActivity as the view its presenter reports to, from CreateChildModule.
 */
public final class CreateChildModule_ProvideViewFactory {
    public static CreateChildView provideView(CreateChildModule module, CreateChildActivity activity) {
        return Preconditions.checkNotNull(
                module.createView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
