package unnamed;

/**
 * Sets the injected members of AddMamAssmatFragment; DaggerAppComponent calls it at injection time.
 */
public final class AddMamAssmatFragmentInjector {
    public static void injectViewModelFactory(AddMamAssmatFragment addMamAssmatFragment, ViewModelFactory viewModelFactory) {
        addMamAssmatFragment.viewModelFactory = viewModelFactory;
    }
}
