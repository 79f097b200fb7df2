package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildProfilDetailFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildProfilDetailFragment.
 */
public interface ChildProfilDetailFragmentSubcomponent extends AndroidInjector<ChildProfilDetailFragment> {

    /** Sets the members of the fragment. */
    void a(ChildProfilDetailFragment instance);

    @Override
    default void inject(ChildProfilDetailFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildProfilDetailFragment> {

        public abstract ChildProfilDetailFragmentSubcomponent b();

        public abstract void c(ChildProfilDetailFragment instance);

        @Override
        public void seedInstance(ChildProfilDetailFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildProfilDetailFragment> build() {
            return b();
        }
    }
}
