package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one MamFusionFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of MamFusionFragment.
 */
public interface MamFusionFragmentSubcomponent extends AndroidInjector<MamFusionFragment> {

    /** Sets the members of the fragment. */
    void a(MamFusionFragment instance);

    @Override
    default void inject(MamFusionFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<MamFusionFragment> {

        public abstract MamFusionFragmentSubcomponent b();

        public abstract void c(MamFusionFragment instance);

        @Override
        public void seedInstance(MamFusionFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<MamFusionFragment> build() {
            return b();
        }
    }
}
