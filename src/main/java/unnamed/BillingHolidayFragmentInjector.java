package unnamed;

/**
 * Sets the injected members of BillingHolidayFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingHolidayFragmentInjector {
    public static void injectViewModelFactory(BillingHolidayFragment billingHolidayFragment, ViewModelFactory viewModelFactory) {
        billingHolidayFragment.viewModelFactory = viewModelFactory;
    }
}
