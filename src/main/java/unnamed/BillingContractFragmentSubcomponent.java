package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingContractFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingContractFragment.
 */
public interface BillingContractFragmentSubcomponent extends AndroidInjector<BillingContractFragment> {

    /** Sets the members of the fragment. */
    void a(BillingContractFragment instance);

    @Override
    default void inject(BillingContractFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingContractFragment> {

        public abstract BillingContractFragmentSubcomponent b();

        public abstract void c(BillingContractFragment instance);

        @Override
        public void seedInstance(BillingContractFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingContractFragment> build() {
            return b();
        }
    }
}
