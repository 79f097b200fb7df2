package unnamed;

/**
 * Sets the injected members of BillingAbsenceFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingAbsenceFragmentInjector {
    public static void injectViewModelFactory(BillingAbsenceFragment billingAbsenceFragment, ViewModelFactory viewModelFactory) {
        billingAbsenceFragment.viewModelFactory = viewModelFactory;
    }
}
