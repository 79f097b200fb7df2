package unnamed;

/**
 * Sets the injected members of BillingMealFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingMealFragmentInjector {
    public static void injectViewModelFactory(BillingMealFragment billingMealFragment, ViewModelFactory viewModelFactory) {
        billingMealFragment.viewModelFactory = viewModelFactory;
    }
}
