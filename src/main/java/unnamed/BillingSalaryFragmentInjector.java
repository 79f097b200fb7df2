package unnamed;

/**
 * Sets the injected members of BillingSalaryFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingSalaryFragmentInjector {
    public static void injectViewModelFactory(BillingSalaryFragment billingSalaryFragment, ViewModelFactory viewModelFactory) {
        billingSalaryFragment.viewModelFactory = viewModelFactory;
    }
}
