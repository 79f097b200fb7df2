/*
 * Static step that builds the presenter from the view and the tracking manager; the view must also
 * be a ParentActionsListener.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity;
import dagger.internal.Preconditions;

/**
 * The CreatePlanningActivity's presenter, from CreatePlanningModule.
 */
public final class CreatePlanningModule_ProvidePresenterFactory {
    public static CreatePlanningPresenter providePresenter(CreatePlanningModule module, CreatePlanningView view, TrackingManager trackingManager) {
        // The cast throws ClassCastException if the bound view is not a ParentActionsListener; a
        // null presenter throws NullPointerException.
        return Preconditions.checkNotNull(
                module.providePresenter((ParentActionsListener) view, trackingManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
