/*
 * Static setters that DaggerAppComponent uses to put each dependency straight into one field of a
 * ChildActivity. There is one method per field, so the fields must be accessible from this
 * package.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.dalrelio.boonounou.ui.screen.child.ChildActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of ChildActivity; DaggerAppComponent calls it at injection time.
 */
public final class ChildActivityInjector {
    public static void injectFragmentInjector(ChildActivity childActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        childActivity.fragmentInjector = fragmentInjector;
    }

    public static void injectPresenter(ChildActivity childActivity, ChildPresenter presenter) {
        // The presenter arrives typed as ChildPresenter and is cast to BillingObserver before it
        // is assigned. A ChildPresenter that is not a BillingObserver throws ClassCastException
        // here.
        childActivity.presenter = (BillingObserver) presenter;
    }

    public static void injectNotificationFactory(ChildActivity childActivity, NotificationFactory notificationFactory) {
        childActivity.notificationFactory = notificationFactory;
    }

    public static void injectClickListenerFactory(ChildActivity childActivity, ClickListenerFactory clickListenerFactory) {
        childActivity.clickListenerFactory = clickListenerFactory;
    }
}
