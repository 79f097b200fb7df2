package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one SupplySheetFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of SupplySheetFragment.
 */
public interface ProfilSupplySheetFragmentSubcomponent extends AndroidInjector<SupplySheetFragment> {

    /** Sets the members of the fragment. */
    void a(SupplySheetFragment instance);

    @Override
    default void inject(SupplySheetFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<SupplySheetFragment> {

        public abstract ProfilSupplySheetFragmentSubcomponent b();

        public abstract void c(SupplySheetFragment instance);

        @Override
        public void seedInstance(SupplySheetFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<SupplySheetFragment> build() {
            return b();
        }
    }
}
