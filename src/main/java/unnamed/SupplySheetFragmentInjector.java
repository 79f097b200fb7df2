package unnamed;

/**
 * Sets the injected members of SupplySheetFragment; DaggerAppComponent calls it at injection time.
 */
public final class SupplySheetFragmentInjector {
    public static void injectViewModelFactory(SupplySheetFragment supplySheetFragment, ViewModelFactory viewModelFactory) {
        supplySheetFragment.viewModelFactory = viewModelFactory;
    }
}
