package unnamed;

/**
 * Sets the injected members of ChildEventFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildEventFragmentInjector {
    public static void injectViewModelFactory(ChildEventFragment childEventFragment, ViewModelFactory viewModelFactory) {
        childEventFragment.viewModelFactory = viewModelFactory;
    }
}
