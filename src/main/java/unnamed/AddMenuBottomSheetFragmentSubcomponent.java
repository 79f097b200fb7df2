package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one AddMenuBottomSheetFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of AddMenuBottomSheetFragment.
 */
public interface AddMenuBottomSheetFragmentSubcomponent extends AndroidInjector<AddMenuBottomSheetFragment> {

    /** Sets the members of the fragment. */
    void a(AddMenuBottomSheetFragment instance);

    @Override
    default void inject(AddMenuBottomSheetFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<AddMenuBottomSheetFragment> {

        public abstract AddMenuBottomSheetFragmentSubcomponent b();

        public abstract void c(AddMenuBottomSheetFragment instance);

        @Override
        public void seedInstance(AddMenuBottomSheetFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<AddMenuBottomSheetFragment> build() {
            return b();
        }
    }
}
