package unnamed;

/**
 * Sets the injected members of BillingMaintenanceFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingMaintenanceFragmentInjector {
    public static void injectViewModelFactory(BillingMaintenanceFragment billingMaintenanceFragment, ViewModelFactory viewModelFactory) {
        billingMaintenanceFragment.viewModelFactory = viewModelFactory;
    }
}
