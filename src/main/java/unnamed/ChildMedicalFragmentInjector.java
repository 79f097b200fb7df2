package unnamed;

/**
 * Sets the injected members of ChildMedicalFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildMedicalFragmentInjector {
    public static void injectViewModelFactory(ChildMedicalFragment childMedicalFragment, ViewModelFactory viewModelFactory) {
        childMedicalFragment.viewModelFactory = viewModelFactory;
    }
}
