package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one BillingSummaryFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of BillingSummaryFragment.
 */
public interface BillingSummaryFragmentSubcomponent extends AndroidInjector<BillingSummaryFragment> {

    /** Sets the members of the fragment. */
    void a(BillingSummaryFragment instance);

    @Override
    default void inject(BillingSummaryFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<BillingSummaryFragment> {

        public abstract BillingSummaryFragmentSubcomponent b();

        public abstract void c(BillingSummaryFragment instance);

        @Override
        public void seedInstance(BillingSummaryFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<BillingSummaryFragment> build() {
            return b();
        }
    }
}
