package unnamed;

import com.dalrelio.boonounou.ui.screen.billing.ChildBillingActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ChildBillingActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildBillingActivity.
 */
public interface ChildBillingActivitySubcomponent extends AndroidInjector<ChildBillingActivity> {

    /** Sets the members of the activity. */
    void a(ChildBillingActivity instance);

    @Override
    default void inject(ChildBillingActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildBillingActivity> {

        public abstract ChildBillingActivitySubcomponent b();

        public abstract void c(ChildBillingActivity instance);

        @Override
        public void seedInstance(ChildBillingActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildBillingActivity> build() {
            return b();
        }
    }
}
