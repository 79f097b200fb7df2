package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one AddMamAssmatFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of AddMamAssmatFragment.
 */
public interface AddMamAssmatFragmentSubcomponent extends AndroidInjector<AddMamAssmatFragment> {

    /** Sets the members of the fragment. */
    void a(AddMamAssmatFragment instance);

    @Override
    default void inject(AddMamAssmatFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<AddMamAssmatFragment> {

        public abstract AddMamAssmatFragmentSubcomponent b();

        public abstract void c(AddMamAssmatFragment instance);

        @Override
        public void seedInstance(AddMamAssmatFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<AddMamAssmatFragment> build() {
            return b();
        }
    }
}
