package unnamed;

import com.dalrelio.boonounou.ui.screen.home.MainActivity;
import dagger.internal.Preconditions;

/**
 * The MainActivity as the view its presenter reports to, from MainModule.
 */
public final class MainModule_ProvideViewFactory {
    public static MainView provideView(MainModule module, MainActivity activity) {
        return Preconditions.checkNotNull(
                module.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
