/*
 * Writes two fields of GroupedEventActivity with no checks: the injector that dagger.android
 * dispatches through for Fragment types, and the factory that builds its view models.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.groupedevent.GroupedEventActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of GroupedEventActivity; DaggerAppComponent calls it at injection time.
 */
public final class GroupedEventActivityInjector {
    public static void injectFragmentInjector(GroupedEventActivity groupedEventActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        groupedEventActivity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(GroupedEventActivity groupedEventActivity, ViewModelFactory viewModelFactory) {
        // Stored as given, so the activity must not build view models before this runs.
        groupedEventActivity.viewModelFactory = viewModelFactory;
    }
}
