/*
 * Supplies PlanningModule's ClickListenerFactory for a given PlanningFragment, and refuses a null
 * result.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class PlanningModule_ProvideClickListenerFactoryFactory {
    public static ClickListenerFactory provideClickListenerFactory(PlanningModule planningModule, PlanningFragment planningFragment) {
        ClickListenerFactory provideClickListenerFactory = planningModule.provideClickListenerFactory(planningFragment);
        // A null from the module throws NullPointerException here; otherwise the module's object
        // is returned as is.
        Preconditions.checkNotNull(provideClickListenerFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideClickListenerFactory;
    }
}
