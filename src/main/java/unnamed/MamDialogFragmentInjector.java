package unnamed;

/**
 * Sets the injected members of MamDialogFragment; DaggerAppComponent calls it at injection time.
 */
public final class MamDialogFragmentInjector {
    public static void injectViewModelFactory(MamDialogFragment mamDialogFragment, ViewModelFactory viewModelFactory) {
        mamDialogFragment.viewModelFactory = viewModelFactory;
    }
}
