/*
 * Builds the log-in presenter through ConnectModule.provideConnectPresenter. The view arrives as a
 * ConnectView and is cast to IndexCallback, so a view that is not an IndexCallback throws
 * ClassCastException here.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity;
import dagger.internal.Preconditions;

/**
 * The ConnectActivity's presenter, from ConnectModule.
 */
public final class ConnectModule_ProvidePresenterFactory {
    public static ConnectPresenter providePresenter(ConnectModule module, ConnectView view, TrackingManager trackingManager, UserRemoteRepository userRepository, BooNounouPreferences preferences) {
        return Preconditions.checkNotNull(
                module.provideConnectPresenter((IndexCallback) view, trackingManager, userRepository, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
