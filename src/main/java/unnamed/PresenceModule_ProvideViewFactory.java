package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity;
import dagger.internal.Preconditions;

/**
 * The PresenceActivity as the view its presenter reports to, from PresenceModule.
 */
public final class PresenceModule_ProvideViewFactory {
    public static PresenceView provideView(PresenceModule module, PresenceActivity activity) {
        return Preconditions.checkNotNull(
                module.providePresenceView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
