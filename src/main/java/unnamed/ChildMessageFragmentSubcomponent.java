package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildMessageFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildMessageFragment.
 */
public interface ChildMessageFragmentSubcomponent extends AndroidInjector<ChildMessageFragment> {

    /** Sets the members of the fragment. */
    void a(ChildMessageFragment instance);

    @Override
    default void inject(ChildMessageFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildMessageFragment> {

        public abstract ChildMessageFragmentSubcomponent b();

        public abstract void c(ChildMessageFragment instance);

        @Override
        public void seedInstance(ChildMessageFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildMessageFragment> build() {
            return b();
        }
    }
}
