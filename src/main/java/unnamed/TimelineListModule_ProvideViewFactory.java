package unnamed;

import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment;
import dagger.internal.Preconditions;

/**
 * The TimelineFragment as the view its presenter reports to, from TimelineListModule.
 */
public final class TimelineListModule_ProvideViewFactory {
    public static TimelineView provideView(TimelineListModule module, TimelineFragment fragment) {
        return Preconditions.checkNotNull(
                module.provideView(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
