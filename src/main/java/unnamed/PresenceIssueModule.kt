/*
 * Builds the presence-issue screen's objects: the activity feeds a ClickListenerFactory, which
 * feeds a NotificationFactory, and the activity itself is returned as the PresenceIssueView. The
 * presenter takes that view together with the tracking, user and children repositories and is
 * exposed as a ChildScheduleView.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity

/**
 * Provides this screen's dependencies. The activity serves both as the click listener factory
 * source and as the PresenceIssueView.
 */
class PresenceIssueModule {
    fun provideClickListenerFactory(presenceIssueManagementActivity: PresenceIssueManagementActivity): ClickListenerFactory {
        return ClickListenerFactory(presenceIssueManagementActivity)
    }

    fun provideClickListener(clickListenerFactory: ClickListenerFactory) =
        NotificationFactory(clickListenerFactory)



        fun providePresenceIssuePresenter(
            view: PresenceIssueView,
            trackingManager: TrackingManager,
            userRepository: UserRemoteRepository,
            childrenRepository: ChildrenRepository
        ): ChildScheduleView =
            PresenceIssuePresenter(view, userRepository, childrenRepository, trackingManager)

        fun provideView(presenceIssueManagementActivity: PresenceIssueManagementActivity): PresenceIssueView {
            return presenceIssueManagementActivity
        }

}
