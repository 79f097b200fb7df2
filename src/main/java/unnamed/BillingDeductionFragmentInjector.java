package unnamed;

/**
 * Sets the injected members of BillingDeductionFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingDeductionFragmentInjector {
    public static void injectViewModelFactory(BillingDeductionFragment billingDeductionFragment, ViewModelFactory viewModelFactory) {
        billingDeductionFragment.viewModelFactory = viewModelFactory;
    }
}
