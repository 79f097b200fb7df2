/*
 * Holds two field setters for a NannyHolidaysActivity, one for its fragment injector and one for
 * its view-model factory. Each writes a separate field, so the order in which they are called does
 * not matter.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.nannyholidays.NannyHolidaysActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of NannyHolidaysActivity; DaggerAppComponent calls it at injection time.
 */
public final class NannyHolidaysActivityInjector {
    public static void injectFragmentInjector(NannyHolidaysActivity nannyHolidaysActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        nannyHolidaysActivity.fragmentInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(NannyHolidaysActivity nannyHolidaysActivity, ViewModelFactory viewModelFactory) {
        nannyHolidaysActivity.viewModelFactory = viewModelFactory;
    }
}
