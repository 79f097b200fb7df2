/*
 * Supplies the PlanningFragment's presenter from PlanningModule, built on the view, the user
 * repository and the preferences.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * The PlanningFragment's presenter, from PlanningModule.
 */
public final class PlanningModule_ProvidePlanningPresenterFactory {
    public static PlanningPresenter providePlanningPresenter(PlanningModule module, PlanningView view, UserRemoteRepository userRepository, BooNounouPreferences preferences) {
        // The view is cast to MigrationView first, so a PlanningView that is not one throws
        // ClassCastException.
        return Preconditions.checkNotNull(
                module.providePlanningPresenter((MigrationView) view, userRepository, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
