/*
 * Builds the objects an add-event screen needs: the activity serves as the TimelineListener view,
 * and a ClickListenerFactory made from the activity is passed into the NotificationFactory. A
 * ChildPresencePresenter is returned as the ScheduleView and receives the activity, the view, the
 * repositories, the preferences, the tracking and the child selector.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity

class AddEventModule {

    fun provideClickListenerFactory(
        addEventActivity: AddEventActivity,
    ) = ClickListenerFactory(addEventActivity)

    fun providePresenter(
        addEventActivity: AddEventActivity,
        view: TimelineListener,
        userRepository: UserRemoteRepository,
        booNounouPreferences: BooNounouPreferences,
        trackingManager: TrackingManager,
        childrenRepository: ChildrenRepository,
        currentSessionCacheRepository: ChildSelector,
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
        clickListenerFactory: ClickListenerFactory,
    ): NotificationFactory {
        return NotificationFactory(
            clickListenerFactory,
        )
    }

    fun provideView(
        addEventActivity: AddEventActivity,
    ): TimelineListener {
        // No new object is made; the activity itself must implement TimelineListener.
        return addEventActivity
    }

}
