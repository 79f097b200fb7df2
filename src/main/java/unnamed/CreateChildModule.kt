/*
 * Factory methods that wire the create-child screen: the activity serves as the view itself and
 * backs the click-listener factory, which in turn is wrapped by the NotificationFactory returned
 * by createAdapter.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity

class CreateChildModule {
    fun createClickListenerFactory(createChildActivity: CreateChildActivity): ClickListenerFactory {
        return ClickListenerFactory(createChildActivity)
    }

    /**
     * Arguments reach ChildFormPresenter in a different order than received, with the user
     * repository placed before the tracking manager.
     */
    fun createPresenter(view: CreateChildView, trackingManager: TrackingManager, userRepository: UserRemoteRepository, booNounouPreferences: BooNounouPreferences, currentSessionCacheRepository: ChildSelector): CreateChildPresenter {
        return ChildFormPresenter(
            view,
            userRepository,
            trackingManager,
            booNounouPreferences,
            currentSessionCacheRepository
        )
    }

    fun createAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    fun createView(createChildActivity: CreateChildActivity): CreateChildView = createChildActivity
}
