package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingMealFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingMealFragment.
 */
public interface BillingMealFragmentSubcomponent extends AndroidInjector<BillingMealFragment> {

    /** Sets the members of the fragment. */
    void a(BillingMealFragment instance);

    @Override
    default void inject(BillingMealFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingMealFragment> {

        public abstract BillingMealFragmentSubcomponent b();

        public abstract void c(BillingMealFragment instance);

        @Override
        public void seedInstance(BillingMealFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingMealFragment> build() {
            return b();
        }
    }
}
