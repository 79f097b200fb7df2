/*
 * Supplies the log-in screen's objects from its ConnectActivity: the activity serves as the
 * presenter's view, and a click-listener factory built on it feeds the notification factory.
 */
package unnamed

import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity

class ConnectModule {

    fun provideClickListenerFactory(connectActivity: ConnectActivity): ClickListenerFactory {
        return ClickListenerFactory(connectActivity)
    }

    fun provideConnectPresenter(view: IndexCallback, trackingManager: TrackingManager,
                                userRepository: UserRemoteRepository, booNounouPreferences: BooNounouPreferences): ConnectPresenter {
        // The constructor takes the repository before the tracking manager, the reverse of this
        // method's parameter order.
        return ConnectPresenterImpl(view, userRepository, trackingManager, booNounouPreferences)
    }

    fun provideConnectView(connectActivity: ConnectActivity): IndexCallback {
        return connectActivity
    }

    fun provideClickListener(clickListenerFactory: ClickListenerFactory): NotificationFactory {
        return NotificationFactory(clickListenerFactory)
    }
}
