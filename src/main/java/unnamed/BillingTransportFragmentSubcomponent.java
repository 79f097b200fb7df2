package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingTransportFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingTransportFragment.
 */
public interface BillingTransportFragmentSubcomponent extends AndroidInjector<BillingTransportFragment> {

    /** Sets the members of the fragment. */
    void a(BillingTransportFragment instance);

    @Override
    default void inject(BillingTransportFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingTransportFragment> {

        public abstract BillingTransportFragmentSubcomponent b();

        public abstract void c(BillingTransportFragment instance);

        @Override
        public void seedInstance(BillingTransportFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingTransportFragment> build() {
            return b();
        }
    }
}
