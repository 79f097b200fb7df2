package unnamed;

/**
 * Sets the injected members of ChildProfilMainFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildProfilMainFragmentInjector {
    public static void injectViewModelFactory(ChildProfilMainFragment childProfilMainFragment, ViewModelFactory viewModelFactory) {
        childProfilMainFragment.viewModelFactory = viewModelFactory;
    }
}
