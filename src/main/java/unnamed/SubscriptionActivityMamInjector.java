package unnamed;

import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityMam;

/**
 * Sets the injected members of SubscriptionActivityMam; DaggerAppComponent calls it at injection time.
 */
public final class SubscriptionActivityMamInjector {
    public static void injectViewModelFactory(SubscriptionActivityMam subscriptionActivityMam, ViewModelFactory viewModelFactory) {
        subscriptionActivityMam.viewModelFactory = viewModelFactory;
    }
}
