package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingValidationFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingValidationFragment.
 */
public interface BillingValidationFragmentSubcomponent extends AndroidInjector<BillingValidationFragment> {

    /** Sets the members of the fragment. */
    void a(BillingValidationFragment instance);

    @Override
    default void inject(BillingValidationFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingValidationFragment> {

        public abstract BillingValidationFragmentSubcomponent b();

        public abstract void c(BillingValidationFragment instance);

        @Override
        public void seedInstance(BillingValidationFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingValidationFragment> build() {
            return b();
        }
    }
}
