package unnamed;

/**
 * Sets the injected members of BillingContractFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingContractFragmentInjector {
    public static void injectViewModelFactory(BillingContractFragment billingContractFragment, ViewModelFactory viewModelFactory) {
        billingContractFragment.viewModelFactory = viewModelFactory;
    }
}
