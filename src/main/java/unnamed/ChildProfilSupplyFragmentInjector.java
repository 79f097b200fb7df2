package unnamed;

import com.dalrelio.boonounou.ui.screen.profil.fragment.supply.ChildProfilSupplyFragment;

/**
 * Sets the injected members of ChildProfilSupplyFragment; DaggerAppComponent calls it at injection time.
 */
public final class ChildProfilSupplyFragmentInjector {
    public static void injectViewModelFactory(ChildProfilSupplyFragment childProfilSupplyFragment, ViewModelFactory viewModelFactory) {
        childProfilSupplyFragment.viewModelFactory = viewModelFactory;
    }
}
