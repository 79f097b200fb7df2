package unnamed

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity

/**
 * Builds the add-event screen's objects. The activity is both the view and the source of the click
 * listener factory.
 */
class AddEventModule {

    fun provideClickListenerFactory(
        addEventActivity: AddEventActivity,
    ) = ChildClickListenerFactory(addEventActivity)

    fun providePresenter(
        addEventActivity: AddEventActivity,
        view: TimelineListener,
        userRepository: UserRepository,
        booNounouPreferences: BooNounouPreferences,
        trackingManager: TrackingManager,
        childrenRepository: ChildrenRepository,
        currentSessionCacheRepository: CurrentSessionCacheRepository,
    ): ScheduleView {
        return ChildPresencePresenter(
            addEventActivity,
            view,
            userRepository,
            booNounouPreferences,
            trackingManager,
            childrenRepository,
            currentSessionCacheRepository
        )
    }

    fun provideExtrasAdapter(
        clickListenerFactory: ChildClickListenerFactory,
    ): ChildAdapter {
        return ChildAdapter(
            clickListenerFactory,
        )
    }

    fun provideView(
        addEventActivity: AddEventActivity,
    ): TimelineListener {
        // The activity itself is used as the TimelineListener.
        return addEventActivity
    }

}
