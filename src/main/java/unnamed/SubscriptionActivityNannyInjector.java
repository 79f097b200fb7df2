package unnamed;

import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityNanny;

/**
 * Sets the injected members of SubscriptionActivityNanny; DaggerAppComponent calls it at injection time.
 */
public final class SubscriptionActivityNannyInjector {
    public static void injectViewModelFactory(SubscriptionActivityNanny subscriptionActivityNanny, ViewModelFactory viewModelFactory) {
        subscriptionActivityNanny.viewModelFactory = viewModelFactory;
    }
}
