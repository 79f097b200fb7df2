/*
 * Static setters that write the fragment injector and the view-model factory into a
 * PDFBillingActivity's fields. They only assign, so the caller picks the order, and no null is
 * checked.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.billing.PDFBillingActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of PDFBillingActivity; DaggerAppComponent calls it at injection time.
 */
public final class PDFBillingActivityInjector {
    /**
     * The activity gets this dispatcher in its field named dispatchingAndroidInjector.
     */
    public static void injectFragmentInjector(PDFBillingActivity pDFBillingActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        pDFBillingActivity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(PDFBillingActivity pDFBillingActivity, ViewModelFactory viewModelFactory) {
        pDFBillingActivity.viewModelFactory = viewModelFactory;
    }
}
