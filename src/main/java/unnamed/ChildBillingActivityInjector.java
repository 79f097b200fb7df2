/*
 * Static setters that fill the injected fields of a ChildBillingActivity directly.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.billing.ChildBillingActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of ChildBillingActivity; DaggerAppComponent calls it at injection time.
 */
public final class ChildBillingActivityInjector {
    public static void injectFragmentInjector(ChildBillingActivity childBillingActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        // The fragment injector is stored in the field named dispatchingAndroidInjector.
        childBillingActivity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(ChildBillingActivity childBillingActivity, ViewModelFactory viewModelFactory) {
        childBillingActivity.viewModelFactory = viewModelFactory;
    }
}
