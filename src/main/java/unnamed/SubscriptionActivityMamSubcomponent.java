package unnamed;

import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityMam;
import dagger.android.AndroidInjector;

/**
 * Injects one SubscriptionActivityMam. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of SubscriptionActivityMam.
 */
public interface SubscriptionActivityMamSubcomponent extends AndroidInjector<SubscriptionActivityMam> {

    /** Sets the members of the activity. */
    void a(SubscriptionActivityMam instance);

    @Override
    default void inject(SubscriptionActivityMam instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<SubscriptionActivityMam> {

        public abstract SubscriptionActivityMamSubcomponent b();

        public abstract void c(SubscriptionActivityMam instance);

        @Override
        public void seedInstance(SubscriptionActivityMam instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<SubscriptionActivityMam> build() {
            return b();
        }
    }
}
