package unnamed;

/**
 * Sets the injected members of ChildProfilContactFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildProfilContactFragmentInjector {
    public static void injectViewModelFactory(ChildProfilContactFragment childProfilContactFragment, ViewModelFactory viewModelFactory) {
        childProfilContactFragment.viewModelFactory = viewModelFactory;
    }
}
