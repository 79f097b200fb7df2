package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildProfilMainFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildProfilMainFragment.
 */
public interface ChildProfilMainFragmentSubcomponent extends AndroidInjector<ChildProfilMainFragment> {

    /** Sets the members of the fragment. */
    void a(ChildProfilMainFragment instance);

    @Override
    default void inject(ChildProfilMainFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildProfilMainFragment> {

        public abstract ChildProfilMainFragmentSubcomponent b();

        public abstract void c(ChildProfilMainFragment instance);

        @Override
        public void seedInstance(ChildProfilMainFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildProfilMainFragment> build() {
            return b();
        }
    }
}
