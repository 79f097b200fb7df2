/*
 * Each static setter writes its argument straight into a field of the activity, storing it as
 * given. Because SupplyActivity sits in another package, those fields must be public.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of SupplyActivity; DaggerAppComponent calls it at injection time.
 */
public final class SupplyActivityInjector {
    public static void injectFragmentInjector(SupplyActivity supplyActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        supplyActivity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(SupplyActivity supplyActivity, ViewModelFactory viewModelFactory) {
        supplyActivity.viewModelFactory = viewModelFactory;
    }
}
