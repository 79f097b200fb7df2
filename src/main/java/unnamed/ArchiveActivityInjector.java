package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveActivity;

/**
 * Sets the injected members of ArchiveActivity; DaggerAppComponent calls it at injection time.
 */
public final class ArchiveActivityInjector {
    public static void injectViewModelFactory(ArchiveActivity archiveActivity, ViewModelFactory viewModelFactory) {
        archiveActivity.viewModelFactory = viewModelFactory;
    }
}
