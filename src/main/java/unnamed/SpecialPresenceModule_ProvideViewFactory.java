package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity;
import dagger.internal.Preconditions;

/**
 * The SpecialPresenceActivity as the view its presenter reports to, from SpecialPresenceModule.
 */
public final class SpecialPresenceModule_ProvideViewFactory {
    public static SpecialPresenceView provideView(SpecialPresenceModule module, SpecialPresenceActivity activity) {
        return Preconditions.checkNotNull(
                module.provideSpecialPresenceView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
