/*
 * Two static setters: the ChildSelector goes into the activity's currentSessionCacheRepository
 * field and the ViewModelFactory into viewModelFactory, each stored exactly as passed.
 */
package unnamed;

import com.dalrelio.boonounou.ui.screen.personnalbook.AddPersonnalBookActivity;

/**
 * Sets the injected members of AddPersonnalBookActivity; DaggerAppComponent calls it at injection time.
 */
public final class AddPersonnalBookActivityInjector {
    public static void injectChildSelector(AddPersonnalBookActivity addPersonnalBookActivity, ChildSelector childSelector) {
        addPersonnalBookActivity.currentSessionCacheRepository = childSelector;
    }

    public static void injectViewModelFactory(AddPersonnalBookActivity addPersonnalBookActivity, ViewModelFactory viewModelFactory) {
        addPersonnalBookActivity.viewModelFactory = viewModelFactory;
    }
}
