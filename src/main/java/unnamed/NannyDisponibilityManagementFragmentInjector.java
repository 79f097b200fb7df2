package unnamed;

import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityManagementFragment;

/**
 * Sets the injected members of NannyDisponibilityManagementFragment; DaggerAppComponent calls it at injection time.
 */
public final class NannyDisponibilityManagementFragmentInjector {
    public static void injectViewModelFactory(NannyDisponibilityManagementFragment nannyDisponibilityManagementFragment, ViewModelFactory viewModelFactory) {
        nannyDisponibilityManagementFragment.viewModelFactory = viewModelFactory;
    }
}
