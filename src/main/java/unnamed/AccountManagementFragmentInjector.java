package unnamed;

/**
 * Sets the injected members of AccountManagementFragment; DaggerAppComponent calls it at injection time.
 */
public final class AccountManagementFragmentInjector {
    public static void injectViewModelFactory(AccountManagementFragment accountManagementFragment, ViewModelFactory viewModelFactory) {
        accountManagementFragment.viewModelFactory = viewModelFactory;
    }
}
