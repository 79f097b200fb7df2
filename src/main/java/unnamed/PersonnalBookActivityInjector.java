/*
 * Static setters that write three injected values into a PersonnalBookActivity: a child selector,
 * a fragment injector and a view-model factory. Each one is a plain assignment with no null check,
 * so the values only need to be set before the activity reads them.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.personnalbook.PersonnalBookActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of PersonnalBookActivity; DaggerAppComponent calls it at injection time.
 */
public final class PersonnalBookActivityInjector {
    /**
     * Code in the activity that reads currentSessionCacheRepository gets this ChildSelector.
     */
    public static void injectChildSelector(PersonnalBookActivity personnalBookActivity, ChildSelector childSelector) {
        personnalBookActivity.currentSessionCacheRepository = childSelector;
    }

    public static void injectFragmentInjector(PersonnalBookActivity personnalBookActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        personnalBookActivity.fragmentDispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(PersonnalBookActivity personnalBookActivity, ViewModelFactory viewModelFactory) {
        personnalBookActivity.viewModelFactory = viewModelFactory;
    }
}
