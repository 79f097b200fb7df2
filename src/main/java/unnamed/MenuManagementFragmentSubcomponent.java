package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one MenuManagementFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of MenuManagementFragment.
 */
public interface MenuManagementFragmentSubcomponent extends AndroidInjector<MenuManagementFragment> {

    /** Sets the members of the fragment. */
    void a(MenuManagementFragment instance);

    @Override
    default void inject(MenuManagementFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<MenuManagementFragment> {

        public abstract MenuManagementFragmentSubcomponent b();

        public abstract void c(MenuManagementFragment instance);

        @Override
        public void seedInstance(MenuManagementFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<MenuManagementFragment> build() {
            return b();
        }
    }
}
