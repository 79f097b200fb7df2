package unnamed;

/**
 * Sets the injected members of MenuManagementFragment; DaggerAppComponent calls it at injection time.
 */
public final class MenuManagementFragmentInjector {
    public static void injectViewModelFactory(MenuManagementFragment menuManagementFragment, ViewModelFactory viewModelFactory) {
        menuManagementFragment.viewModelFactory = viewModelFactory;
    }
}
