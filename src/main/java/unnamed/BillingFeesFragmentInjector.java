package unnamed;

/**
 * Sets the injected members of BillingFeesFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingFeesFragmentInjector {
    public static void injectViewModelFactory(BillingFeesFragment billingFeesFragment, ViewModelFactory viewModelFactory) {
        billingFeesFragment.viewModelFactory = viewModelFactory;
    }
}
