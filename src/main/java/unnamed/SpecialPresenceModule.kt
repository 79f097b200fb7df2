/*
 * Wires the special-presence screen from its activity. The activity acts as the HolidaysListener
 * view and backs the ClickListenerFactory that the NotificationFactory wraps.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity

class SpecialPresenceModule {
    fun provideClickListenerFactory(presenceActivity: SpecialPresenceActivity): ClickListenerFactory {
        return ClickListenerFactory(presenceActivity)
    }

    fun provideClickListener(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    fun provideSpecialPresencePresenter(view: HolidaysListener, trackingManager: TrackingManager,
                                        childrenRepository: ChildrenRepository,
                                        currentSessionCacheRepository: ChildSelector): SpecialPresencePresenter {
        // An ArrivalPresenter is returned under the SpecialPresencePresenter type; its constructor
        // takes childrenRepository before trackingManager, unlike this method's parameter order.
        return ArrivalPresenter(view, childrenRepository, trackingManager, currentSessionCacheRepository)
    }

    fun provideSpecialPresenceView(presenceActivity: SpecialPresenceActivity): HolidaysListener {
        return presenceActivity
    }
}
