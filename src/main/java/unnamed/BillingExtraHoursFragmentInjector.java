package unnamed;

/**
 * Sets the injected members of BillingExtraHoursFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingExtraHoursFragmentInjector {
    public static void injectViewModelFactory(BillingExtraHoursFragment billingExtraHoursFragment, ViewModelFactory viewModelFactory) {
        billingExtraHoursFragment.viewModelFactory = viewModelFactory;
    }
}
