package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingPresenceFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingPresenceFragment.
 */
public interface BillingPresenceFragmentSubcomponent extends AndroidInjector<BillingPresenceFragment> {

    /** Sets the members of the fragment. */
    void a(BillingPresenceFragment instance);

    @Override
    default void inject(BillingPresenceFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingPresenceFragment> {

        public abstract BillingPresenceFragmentSubcomponent b();

        public abstract void c(BillingPresenceFragment instance);

        @Override
        public void seedInstance(BillingPresenceFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingPresenceFragment> build() {
            return b();
        }
    }
}
