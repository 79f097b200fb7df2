package unnamed;

import com.dalrelio.boonounou.ui.screen.createcustomevent.CreateCustomEventActivity;

/**
 * Sets the injected members of CreateCustomEventActivity; DaggerAppComponent calls it at injection time.
 */
public final class CreateCustomEventActivityInjector {
    public static void injectViewModelFactory(CreateCustomEventActivity createCustomEventActivity, ViewModelFactory viewModelFactory) {
        createCustomEventActivity.viewModelFactory = viewModelFactory;
    }
}
