package unnamed;

/**
 * Sets the injected members of BillingPresenceFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingPresenceFragmentInjector {
    public static void injectViewModelFactory(BillingPresenceFragment billingPresenceFragment, ViewModelFactory viewModelFactory) {
        billingPresenceFragment.viewModelFactory = viewModelFactory;
    }
}
