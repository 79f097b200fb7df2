package unnamed;

import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity;
import dagger.internal.Preconditions;

/**
 * The ConnectActivity as the view its presenter reports to, from ConnectModule.
 */
public final class ConnectModule_ProvideViewFactory {
    public static ConnectView provideView(ConnectModule module, ConnectActivity activity) {
        return Preconditions.checkNotNull(
                module.provideConnectView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
