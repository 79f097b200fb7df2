package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingExtraHoursFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingExtraHoursFragment.
 */
public interface BillingExtraHoursFragmentSubcomponent extends AndroidInjector<BillingExtraHoursFragment> {

    /** Sets the members of the fragment. */
    void a(BillingExtraHoursFragment instance);

    @Override
    default void inject(BillingExtraHoursFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingExtraHoursFragment> {

        public abstract BillingExtraHoursFragmentSubcomponent b();

        public abstract void c(BillingExtraHoursFragment instance);

        @Override
        public void seedInstance(BillingExtraHoursFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingExtraHoursFragment> build() {
            return b();
        }
    }
}
