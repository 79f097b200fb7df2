package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingSalaryFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingSalaryFragment.
 */
public interface BillingSalaryFragmentSubcomponent extends AndroidInjector<BillingSalaryFragment> {

    /** Sets the members of the fragment. */
    void a(BillingSalaryFragment instance);

    @Override
    default void inject(BillingSalaryFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingSalaryFragment> {

        public abstract BillingSalaryFragmentSubcomponent b();

        public abstract void c(BillingSalaryFragment instance);

        @Override
        public void seedInstance(BillingSalaryFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingSalaryFragment> build() {
            return b();
        }
    }
}
