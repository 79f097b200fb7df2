package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingDeductionFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingDeductionFragment.
 */
public interface BillingDeductionFragmentSubcomponent extends AndroidInjector<BillingDeductionFragment> {

    /** Sets the members of the fragment. */
    void a(BillingDeductionFragment instance);

    @Override
    default void inject(BillingDeductionFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingDeductionFragment> {

        public abstract BillingDeductionFragmentSubcomponent b();

        public abstract void c(BillingDeductionFragment instance);

        @Override
        public void seedInstance(BillingDeductionFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingDeductionFragment> build() {
            return b();
        }
    }
}
