/*
 * Static step that gets the day-note presenter from the module, given the view, the tracking
 * manager and the child repository.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;
import dagger.internal.Preconditions;

/**
 * The DayNoteActivity's presenter, from DayNoteModule.
 */
public final class DayNoteModule_ProvidePresenterFactory {
    public static DayNotePresenter providePresenter(DayNoteModule module, DayNoteView view, TrackingManager trackingManager, ChildRepository childRepository) {
        // The arguments pass on unchanged and the module does the view cast; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter(view, trackingManager, childRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
