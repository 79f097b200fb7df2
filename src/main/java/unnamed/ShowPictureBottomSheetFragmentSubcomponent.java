package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ShowPictureBottomSheetFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ShowPictureBottomSheetFragment.
 */
public interface ShowPictureBottomSheetFragmentSubcomponent extends AndroidInjector<ShowPictureBottomSheetFragment> {

    /** Sets the members of the fragment. */
    void a(ShowPictureBottomSheetFragment instance);

    @Override
    default void inject(ShowPictureBottomSheetFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ShowPictureBottomSheetFragment> {

        public abstract ShowPictureBottomSheetFragmentSubcomponent b();

        public abstract void c(ShowPictureBottomSheetFragment instance);

        @Override
        public void seedInstance(ShowPictureBottomSheetFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ShowPictureBottomSheetFragment> build() {
            return b();
        }
    }
}
