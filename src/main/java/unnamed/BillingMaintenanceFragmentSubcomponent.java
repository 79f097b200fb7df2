package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingMaintenanceFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingMaintenanceFragment.
 */
public interface BillingMaintenanceFragmentSubcomponent extends AndroidInjector<BillingMaintenanceFragment> {

    /** Sets the members of the fragment. */
    void a(BillingMaintenanceFragment instance);

    @Override
    default void inject(BillingMaintenanceFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingMaintenanceFragment> {

        public abstract BillingMaintenanceFragmentSubcomponent b();

        public abstract void c(BillingMaintenanceFragment instance);

        @Override
        public void seedInstance(BillingMaintenanceFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingMaintenanceFragment> build() {
            return b();
        }
    }
}
