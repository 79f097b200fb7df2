package unnamed;

/**
 * Sets the injected members of ChildProfilDocumentFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildProfilDocumentFragmentInjector {
    public static void injectViewModelFactory(ChildProfilDocumentFragment childProfilDocumentFragment, ViewModelFactory viewModelFactory) {
        childProfilDocumentFragment.viewModelFactory = viewModelFactory;
    }
}
