package unnamed;

/**
 * Sets the injected members of ChildMessageFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildMessageFragmentInjector {
    public static void injectViewModelFactory(ChildMessageFragment childMessageFragment, ViewModelFactory viewModelFactory) {
        childMessageFragment.viewModelFactory = viewModelFactory;
    }
}
