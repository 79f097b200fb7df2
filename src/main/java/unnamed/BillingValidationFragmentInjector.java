package unnamed;

/**
 * Sets the injected members of BillingValidationFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingValidationFragmentInjector {
    public static void injectViewModelFactory(BillingValidationFragment billingValidationFragment, ViewModelFactory viewModelFactory) {
        billingValidationFragment.viewModelFactory = viewModelFactory;
    }
}
