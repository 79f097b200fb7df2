package unnamed;

/**
 * Sets the injected members of BillingSummaryFragment; DaggerAppComponent calls it at injection time.
 */
public final class BillingSummaryFragmentInjector {
    public static void injectViewModelFactory(BillingSummaryFragment billingSummaryFragment, ViewModelFactory viewModelFactory) {
        billingSummaryFragment.viewModelFactory = viewModelFactory;
    }
}
