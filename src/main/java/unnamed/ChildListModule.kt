/*
 * Dagger module that builds the child list screen's objects from the ChildListFragment bound in
 * its subcomponent. provideView hands back that fragment as the TimelineListCallback, and
 * provideChildPresenter takes that callback, so the presenter reports to the same fragment it was
 * built for.
 */
package unnamed

import dagger.Module
import dagger.Provides

@Module
class ChildListModule {

    @Provides
    fun provideChildPresenter(view: TimelineListCallback,
                              userRepository: UserRemoteRepository,
                              booNounouPreferences: BooNounouPreferences,
                              trackingManager: TrackingManager,
                              childManagementFragment: ChildListFragment,
                              chidrenRepository: ChildrenRepository): ChildListPresenter {
        // The fragment's context is read when the provider runs, so the fragment must already be
        // attached when it is injected.
        return ChildListPresenterImpl(view, childManagementFragment.context!!,
            userRepository, booNounouPreferences, trackingManager, chidrenRepository)

    }

    @Provides
    fun provideClickListenerFactory(childManagementFragment: ChildListFragment): ClickListenerFactory {
        return ClickListenerFactory(childManagementFragment.context!!)
    }

    @Provides
    fun provideChildAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        // The notification factory wraps the click-listener factory above, which is built from the
        // same fragment's context.
        return NotificationFactory(clickListenerFactory)
    }

    @Provides
    fun provideView(childManagementFragment: ChildListFragment): TimelineListCallback {
        return childManagementFragment
    }


}
