package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one GroupedPictureBottomSheet. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of GroupedPictureBottomSheet.
 */
public interface GroupedPictureBottomSheetSubcomponent extends AndroidInjector<GroupedPictureBottomSheet> {

    /** Sets the members of the fragment. */
    void a(GroupedPictureBottomSheet instance);

    @Override
    default void inject(GroupedPictureBottomSheet instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<GroupedPictureBottomSheet> {

        public abstract GroupedPictureBottomSheetSubcomponent b();

        public abstract void c(GroupedPictureBottomSheet instance);

        @Override
        public void seedInstance(GroupedPictureBottomSheet instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<GroupedPictureBottomSheet> build() {
            return b();
        }
    }
}
