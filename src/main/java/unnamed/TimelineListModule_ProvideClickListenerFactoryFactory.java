/*
 * A static pass-through to TimelineListModule.provideClickListenerFactory. If the module returns
 * null, checkNotNull throws a NullPointerException with the message below.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment;
import dagger.internal.Preconditions;

/**
 * The TimelineFragment's ClickListenerFactory, from TimelineListModule.
 */
public final class TimelineListModule_ProvideClickListenerFactoryFactory {
    /**
     * Throws before the null check is reached when the fragment has no context, because the module
     * asserts the context with !!.
     */
    public static ClickListenerFactory provideClickListenerFactory(TimelineListModule module, TimelineFragment fragment) {
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
