package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildProfilContactFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildProfilContactFragment.
 */
public interface ChildProfilContactFragmentSubcomponent extends AndroidInjector<ChildProfilContactFragment> {

    /** Sets the members of the fragment. */
    void a(ChildProfilContactFragment instance);

    @Override
    default void inject(ChildProfilContactFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildProfilContactFragment> {

        public abstract ChildProfilContactFragmentSubcomponent b();

        public abstract void c(ChildProfilContactFragment instance);

        @Override
        public void seedInstance(ChildProfilContactFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildProfilContactFragment> build() {
            return b();
        }
    }
}
