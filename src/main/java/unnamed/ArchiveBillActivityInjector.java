package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveBillActivity;

/**
 * Sets the injected members of ArchiveBillActivity; DaggerAppComponent calls it at injection time.
 */
public final class ArchiveBillActivityInjector {
    public static void injectViewModelFactory(ArchiveBillActivity archiveBillActivity, ViewModelFactory viewModelFactory) {
        archiveBillActivity.viewModelFactory = viewModelFactory;
    }
}
