/*
 * Static step the component calls for the activity's click-listener factory, which the module
 * builds around the activity.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;
import dagger.internal.Preconditions;

/**
 * The DayNoteActivity's ClickListenerFactory, from DayNoteModule.
 */
public final class DayNoteModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(DayNoteModule module, DayNoteActivity activity) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
