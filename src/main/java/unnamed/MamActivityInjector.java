/*
 * Two static setters, one per injected MamActivity field. Each is a plain assignment with no
 * check, so the caller decides the order and what is passed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.multiuser.MamActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of MamActivity; DaggerAppComponent calls it at injection time.
 */
public final class MamActivityInjector {
    public static void injectFragmentInjector(MamActivity mamActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        mamActivity.fragmentDispatchingAndroidInjector = fragmentInjector;
    }

    /**
     * The activity can only use this factory once this has run; reading the field earlier sees
     * whatever it held before injection.
     */
    public static void injectViewModelFactory(MamActivity mamActivity, ViewModelFactory viewModelFactory) {
        mamActivity.viewModelFactory = viewModelFactory;
    }
}
