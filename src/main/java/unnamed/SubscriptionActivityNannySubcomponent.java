package unnamed;

import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityNanny;
import dagger.android.AndroidInjector;

/**
 * Injects one SubscriptionActivityNanny. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of SubscriptionActivityNanny.
 */
public interface SubscriptionActivityNannySubcomponent extends AndroidInjector<SubscriptionActivityNanny> {

    /** Sets the members of the activity. */
    void a(SubscriptionActivityNanny instance);

    @Override
    default void inject(SubscriptionActivityNanny instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<SubscriptionActivityNanny> {

        public abstract SubscriptionActivityNannySubcomponent b();

        public abstract void c(SubscriptionActivityNanny instance);

        @Override
        public void seedInstance(SubscriptionActivityNanny instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<SubscriptionActivityNanny> build() {
            return b();
        }
    }
}
