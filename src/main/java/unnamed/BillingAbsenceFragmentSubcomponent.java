package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingAbsenceFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingAbsenceFragment.
 */
public interface BillingAbsenceFragmentSubcomponent extends AndroidInjector<BillingAbsenceFragment> {

    /** Sets the members of the fragment. */
    void a(BillingAbsenceFragment instance);

    @Override
    default void inject(BillingAbsenceFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingAbsenceFragment> {

        public abstract BillingAbsenceFragmentSubcomponent b();

        public abstract void c(BillingAbsenceFragment instance);

        @Override
        public void seedInstance(BillingAbsenceFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingAbsenceFragment> build() {
            return b();
        }
    }
}
