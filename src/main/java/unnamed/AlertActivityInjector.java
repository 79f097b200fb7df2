package unnamed;

import com.dalrelio.boonounou.ui.screen.alert.AlertActivity;

/**
 * Sets the injected members of AlertActivity; DaggerAppComponent calls it at injection time.
 */
public final class AlertActivityInjector {
    public static void injectViewModelFactory(AlertActivity alertActivity, ViewModelFactory viewModelFactory) {
        alertActivity.viewModelFactory = viewModelFactory;
    }
}
