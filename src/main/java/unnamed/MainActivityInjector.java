/*
 * Three static setters, each storing one MainActivity dependency without checking its argument.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.home.MainActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of MainActivity; DaggerAppComponent calls it at injection time.
 */
public final class MainActivityInjector {
    public static void injectFragmentInjector(MainActivity mainActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        mainActivity.fragmentDispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectPresenter(MainActivity mainActivity, MainPresenter presenter) {
        // The presenter comes in typed as MainPresenter and is cast to BasePresenter; any other
        // implementation throws ClassCastException here.
        mainActivity.presenter = (BasePresenter) presenter;
    }

    public static void injectClickListenerFactory(MainActivity mainActivity, ClickListenerFactory clickListenerFactory) {
        // Unlike the other two setters, this one goes through setNavigationHelper, so whatever
        // that setter does runs during injection.
        mainActivity.setNavigationHelper(clickListenerFactory);
    }
}
