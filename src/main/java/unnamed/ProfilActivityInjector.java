/*
 * Writes each dependency into ProfilActivity's fields during injection, one static setter per
 * field.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.profil.ProfilActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of ProfilActivity; DaggerAppComponent calls it at injection time.
 */
public final class ProfilActivityInjector {
    public static void injectFragmentInjector(ProfilActivity profilActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        // Used for injecting the activity's fragments.
        profilActivity.frameworkFragmentInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(ProfilActivity profilActivity, ViewModelFactory viewModelFactory) {
        // Stored so the activity can create its view models.
        profilActivity.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(ProfilActivity profilActivity, BooNounouPreferences preferences) {
        // The preferences object is stored in the field named mediaHelper.
        profilActivity.mediaHelper = preferences;
    }
}
