/*
 * Builds what the timeline fragment needs from the fragment itself: its context feeds the click
 * listener factory and the presenter, that click listener factory feeds the NotificationFactory,
 * and the fragment serves as the presenter's MealViewContract view.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment

class TimelineListModule {
    fun provideClickListenerFactory(timelineFragment: TimelineFragment): ClickListenerFactory {
        // The !! throws when the fragment has no context yet, so this provider and the presenter's
        // need an attached fragment.
        val context = timelineFragment.context!!
        return ClickListenerFactory(context)
    }

    fun providePresenter(
        timelineFragment: TimelineFragment,
        view: MealViewContract,
        trackingManager: TrackingManager,
        childrenRepository: ChildrenRepository,
        userRepository: UserRemoteRepository,
        booNounouPreferences: BooNounouPreferences,
        currentSessionCacheRepository: ChildSelector
    ): TimelinePresenter {
        val context = timelineFragment.context!!
        return TimelinePresenter(
            context,
            view,
            childrenRepository,
            trackingManager,
            userRepository,
            booNounouPreferences,
            currentSessionCacheRepository
        )
    }

    fun provideAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    fun provideView(timelineFragment: TimelineFragment): MealViewContract {
        return timelineFragment
    }
}
