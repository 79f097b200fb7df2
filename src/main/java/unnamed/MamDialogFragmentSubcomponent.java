package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one MamDialogFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of MamDialogFragment.
 */
public interface MamDialogFragmentSubcomponent extends AndroidInjector<MamDialogFragment> {

    /** Sets the members of the fragment. */
    void a(MamDialogFragment instance);

    @Override
    default void inject(MamDialogFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<MamDialogFragment> {

        public abstract MamDialogFragmentSubcomponent b();

        public abstract void c(MamDialogFragment instance);

        @Override
        public void seedInstance(MamDialogFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<MamDialogFragment> build() {
            return b();
        }
    }
}
