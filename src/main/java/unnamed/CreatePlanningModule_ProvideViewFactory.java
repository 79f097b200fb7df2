package unnamed;

import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity;
import dagger.internal.Preconditions;

/**
 * The CreatePlanningActivity as the view its presenter reports to, from CreatePlanningModule.
 */
public final class CreatePlanningModule_ProvideViewFactory {
    public static CreatePlanningView provideView(CreatePlanningModule module, CreatePlanningActivity activity) {
        return Preconditions.checkNotNull(
                module.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
