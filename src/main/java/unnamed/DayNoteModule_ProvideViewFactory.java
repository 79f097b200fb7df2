package unnamed;

import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;
import dagger.internal.Preconditions;

/**
 * The DayNoteActivity as the view its presenter reports to, from DayNoteModule.
 */
public final class DayNoteModule_ProvideViewFactory {
    public static DayNoteView provideView(DayNoteModule module, DayNoteActivity activity) {
        return Preconditions.checkNotNull(
                module.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
