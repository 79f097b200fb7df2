package unnamed;

import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityExchangeMessageActivity;

/**
 * Sets the injected members of NannyDisponibilityExchangeMessageActivity; DaggerAppComponent calls it at injection time.
 */
public final class NannyDisponibilityExchangeMessageActivityInjector {
    public static void injectViewModelFactory(NannyDisponibilityExchangeMessageActivity nannyDisponibilityExchangeMessageActivity, ViewModelFactory viewModelFactory) {
        nannyDisponibilityExchangeMessageActivity.viewModelFactory = viewModelFactory;
    }
}
