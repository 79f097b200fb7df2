package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingFeesFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingFeesFragment.
 */
public interface BillingFeesFragmentSubcomponent extends AndroidInjector<BillingFeesFragment> {

    /** Sets the members of the fragment. */
    void a(BillingFeesFragment instance);

    @Override
    default void inject(BillingFeesFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingFeesFragment> {

        public abstract BillingFeesFragmentSubcomponent b();

        public abstract void c(BillingFeesFragment instance);

        @Override
        public void seedInstance(BillingFeesFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingFeesFragment> build() {
            return b();
        }
    }
}
