package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildEventFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildEventFragment.
 */
public interface ChildEventFragmentSubcomponent extends AndroidInjector<ChildEventFragment> {

    /** Sets the members of the fragment. */
    void a(ChildEventFragment instance);

    @Override
    default void inject(ChildEventFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildEventFragment> {

        public abstract ChildEventFragmentSubcomponent b();

        public abstract void c(ChildEventFragment instance);

        @Override
        public void seedInstance(ChildEventFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildEventFragment> build() {
            return b();
        }
    }
}
