package unnamed;

/**
 * Sets the injected members of BillingTransportFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingTransportFragmentInjector {
    public static void injectViewModelFactory(BillingTransportFragment billingTransportFragment, ViewModelFactory viewModelFactory) {
        billingTransportFragment.viewModelFactory = viewModelFactory;
    }
}
