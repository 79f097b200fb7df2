package unnamed;

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity;
import dagger.internal.Preconditions;

/**
 * The AddEventActivity as the view its presenter reports to, from AddEventModule.
 */
public final class AddEventModule_ProvideViewFactory {
    public static AddEventView provideView(AddEventModule module, AddEventActivity activity) {
        return Preconditions.checkNotNull(
                module.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
