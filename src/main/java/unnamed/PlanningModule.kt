/*
 * Dagger module for the planning screen. PlanningFragment serves as the MigrationView, and
 * ChildSchedulePresenter is provided as the TimeLineView. A ClickListenerFactory built from the
 * fragment's context feeds the NotificationFactory.
 */
package unnamed

import dagger.Module
import dagger.Provides

@Module
class PlanningModule {

    @Provides
    fun providePlanningView(planningFragment: PlanningFragment): MigrationView = planningFragment

    @Provides
    fun providePlanningPresenter(
        view: MigrationView,
        userRepository: UserRemoteRepository,
        booNounouPreferences: BooNounouPreferences
    ): TimeLineView = ChildSchedulePresenter(
        view,
        userRepository,
        booNounouPreferences
    )

    @Provides
    fun provideAdapterFactory(
        clickListenerFactory: ClickListenerFactory
    ): NotificationFactory =
        NotificationFactory(clickListenerFactory)

    /**
     * The context!! call throws if the fragment has no context when Dagger runs this provider.
     */
    @Provides
    fun provideClickListenerFactory(
        planningFragment: PlanningFragment
    ): ClickListenerFactory =
        ClickListenerFactory(planningFragment.context!!)

}
