/*
 * Supplies the objects for the create-planning screen: the activity serves as the presenter's view
 * and feeds ClickListenerFactory, which NotificationFactory in turn needs.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity

class CreatePlanningModule {
    fun providePresenter(view: ParentActionsListener, trackingManager: TrackingManager): AgendaView {
        return SchedulePlanningPresenter(view, trackingManager)
    }

    fun provideItemAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    fun provideClickListenerFactory(createPlanningActivity: CreatePlanningActivity): ClickListenerFactory {
        return ClickListenerFactory(createPlanningActivity)
    }

    /**
     * Returns the same activity instance, typed as the ParentActionsListener that providePresenter
     * takes.
     */
    fun provideView(createPlanningActivity: CreatePlanningActivity): ParentActionsListener {
        return createPlanningActivity
    }
}
