package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingHolidayFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingHolidayFragment.
 */
public interface BillingHolidayFragmentSubcomponent extends AndroidInjector<BillingHolidayFragment> {

    /** Sets the members of the fragment. */
    void a(BillingHolidayFragment instance);

    @Override
    default void inject(BillingHolidayFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingHolidayFragment> {

        public abstract BillingHolidayFragmentSubcomponent b();

        public abstract void c(BillingHolidayFragment instance);

        @Override
        public void seedInstance(BillingHolidayFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingHolidayFragment> build() {
            return b();
        }
    }
}
