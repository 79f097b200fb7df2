/*
 * Dagger module for the create-user screen: the activity serves as the ItemSelectionListener view
 * and feeds ClickListenerFactory, which builds NotificationFactory, and the presenter is built
 * from that view with tracking, the user repository and preferences.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity
import dagger.Module
import dagger.Provides

@Module
class CreateUserModule {
    @Provides
    fun provideCreateUserAdapter(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }

    @Provides
    fun provideClickListenerFactory(connectActivity: CreateUserActivity): ClickListenerFactory {
        return ClickListenerFactory(connectActivity)
    }

    @Provides
    fun provideCreateUserPresenter(
            view: ItemSelectionListener,
            trackingManager: TrackingManager,
            userRepository: UserRemoteRepository,
            booNounouPreferences: BooNounouPreferences): ChildDetailView {
        // Preferences goes second and trackingManager last, unlike the parameter order above.
        return CreateUserPresenter(view, booNounouPreferences, userRepository, trackingManager)
    }

    @Provides
    fun provideCreateUserView(createUserActivity: CreateUserActivity): ItemSelectionListener {
        return createUserActivity
    }
}
