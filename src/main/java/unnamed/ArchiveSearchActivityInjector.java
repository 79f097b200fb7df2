package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveSearchActivity;

/**
 * Sets the injected members of ArchiveSearchActivity; DaggerAppComponent calls it at injection time.
 */
public final class ArchiveSearchActivityInjector {
    public static void injectViewModelFactory(ArchiveSearchActivity archiveSearchActivity, ViewModelFactory viewModelFactory) {
        archiveSearchActivity.viewModelFactory = viewModelFactory;
    }
}
