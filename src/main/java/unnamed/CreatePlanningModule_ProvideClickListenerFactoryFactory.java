/*
 * Static step the component calls: it asks the module for the factory and guarantees a non-null
 * result.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity;
import dagger.internal.Preconditions;

/**
 * The CreatePlanningActivity's ClickListenerFactory, from CreatePlanningModule.
 */
public final class CreatePlanningModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(CreatePlanningModule module, CreatePlanningActivity activity) {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the activity.
        return Preconditions.checkNotNull(
                module.provideClickListenerFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
