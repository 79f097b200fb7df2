/*
 * Static setters that write the fragment injector and the view-model factory into a
 * PDFArchiveActivity. They only assign, so the caller picks the order, and no null check is done.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.archive.PDFArchiveActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of PDFArchiveActivity; DaggerAppComponent calls it at injection time.
 */
public final class PDFArchiveActivityInjector {
    /**
     * Stores the dispatcher that the activity can hand its fragments to for injection.
     */
    public static void injectFragmentInjector(PDFArchiveActivity pDFArchiveActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        pDFArchiveActivity.injector = fragmentInjector;
    }

    public static void injectViewModelFactory(PDFArchiveActivity pDFArchiveActivity, ViewModelFactory viewModelFactory) {
        pDFArchiveActivity.viewModelFactory = viewModelFactory;
    }
}
