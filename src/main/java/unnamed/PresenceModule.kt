/*
 * A Dagger module for the presence screen. PresenceActivity is exposed as the NannyActionCallback
 * that PresencePresenter receives, and it also backs the ClickListenerFactory, which in turn feeds
 * NotificationFactory.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity
import dagger.Module
import dagger.Provides

@Module
class PresenceModule {

    @Provides
    fun provideClickListenerFactory(presenceActivity: PresenceActivity): ClickListenerFactory {
        return ClickListenerFactory(presenceActivity)
    }

    /**
     * Returns a PresencePresenter as BasePresencePresenter, built around the callback from
     * providePresenceView.
     */
    @Provides
    fun providePresenceViewModel(
            view: NannyActionCallback,
            trackingManager: TrackingManager,
            childrenRepository: ChildrenRepository,
            currentSessionCacheRepository: ChildSelector): BasePresencePresenter {
        return PresencePresenter(view, childrenRepository, trackingManager, currentSessionCacheRepository)
    }

    @Provides
    fun provideAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    @Provides
    fun providePresenceView(presenceActivity: PresenceActivity): NannyActionCallback {
        return presenceActivity
    }

}
