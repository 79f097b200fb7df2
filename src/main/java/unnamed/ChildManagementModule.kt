package unnamed

import dagger.Module
import dagger.Provides

@Module
class ChildManagementModule {

    @Provides
    fun provideChildPresenter(view: TimelineListCallback,
                              userRepository: UserRemoteRepository,
                              booNounouPreferences: BooNounouPreferences,
                              trackingManager: TrackingManager,
                              childManagementFragment: ChildManagementFragment,
                              chidrenRepository: ChildrenRepository): ChildListView {
        // context!! throws if the fragment is not attached when the presenter is provided.
        return ChildListPresenterImpl(view, childManagementFragment.context!!,
            userRepository, booNounouPreferences, trackingManager, chidrenRepository)

    }

    @Provides
    fun provideClickListenerFactory(childManagementFragment: ChildManagementFragment): ClickListenerFactory {
        // Also needs the fragment attached; context!! throws otherwise.
        return ClickListenerFactory(childManagementFragment.context!!)
    }

    @Provides
    fun provideChildAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    @Provides
    fun provideView(childManagementFragment: ChildManagementFragment): TimelineListCallback {
        // The fragment itself is the callback the presenter above receives as its view.
        return childManagementFragment
    }


}
