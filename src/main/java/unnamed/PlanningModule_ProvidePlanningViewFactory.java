package unnamed;

import dagger.internal.Preconditions;

/**
 * The PlanningFragment as the view its presenter reports to, from PlanningModule.
 */
public final class PlanningModule_ProvidePlanningViewFactory {
    public static PlanningView providePlanningView(PlanningModule module, PlanningFragment fragment) {
        return Preconditions.checkNotNull(
                module.providePlanningView(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
