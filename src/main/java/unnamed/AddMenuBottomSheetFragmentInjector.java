package unnamed;

/**
 * Sets the injected members of AddMenuBottomSheetFragment; DaggerAppComponent calls it at injection time.
 */
public final class AddMenuBottomSheetFragmentInjector {
    public static void injectViewModelFactory(AddMenuBottomSheetFragment addMenuBottomSheetFragment, ViewModelFactory viewModelFactory) {
        addMenuBottomSheetFragment.viewModelFactory = viewModelFactory;
    }
}
