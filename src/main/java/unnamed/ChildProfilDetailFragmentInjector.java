package unnamed;

/**
 * Sets the injected members of ChildProfilDetailFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildProfilDetailFragmentInjector {
    public static void injectViewModelFactory(ChildProfilDetailFragment childProfilDetailFragment, ViewModelFactory viewModelFactory) {
        childProfilDetailFragment.viewModelFactory = viewModelFactory;
    }
}
