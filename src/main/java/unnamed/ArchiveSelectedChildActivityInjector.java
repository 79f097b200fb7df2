package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveSelectedChildActivity;

/**
 * Sets the injected members of ArchiveSelectedChildActivity; DaggerAppComponent calls it at injection time.
 */
public final class ArchiveSelectedChildActivityInjector {
    public static void injectViewModelFactory(ArchiveSelectedChildActivity archiveSelectedChildActivity, ViewModelFactory viewModelFactory) {
        archiveSelectedChildActivity.viewModelFactory = viewModelFactory;
    }
}
