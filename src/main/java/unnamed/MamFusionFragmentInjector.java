package unnamed;

/**
 * Sets the injected members of MamFusionFragment; DaggerAppComponent calls it at injection time.
 */
public final class MamFusionFragmentInjector {
    public static void injectViewModelFactory(MamFusionFragment mamFusionFragment, ViewModelFactory viewModelFactory) {
        mamFusionFragment.viewModelFactory = viewModelFactory;
    }
}
