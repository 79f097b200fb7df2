package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildListFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildListFragment.
 */
public interface ChildListFragmentSubcomponent extends AndroidInjector<ChildListFragment> {

    /** Sets the members of the fragment. */
    void a(ChildListFragment instance);

    @Override
    default void inject(ChildListFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildListFragment> {

        public abstract ChildListFragmentSubcomponent b();

        public abstract void c(ChildListFragment instance);

        @Override
        public void seedInstance(ChildListFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildListFragment> build() {
            return b();
        }
    }
}
