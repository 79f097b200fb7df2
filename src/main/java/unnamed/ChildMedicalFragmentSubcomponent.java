package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildMedicalFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildMedicalFragment.
 */
public interface ChildMedicalFragmentSubcomponent extends AndroidInjector<ChildMedicalFragment> {

    /** Sets the members of the fragment. */
    void a(ChildMedicalFragment instance);

    @Override
    default void inject(ChildMedicalFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildMedicalFragment> {

        public abstract ChildMedicalFragmentSubcomponent b();

        public abstract void c(ChildMedicalFragment instance);

        @Override
        public void seedInstance(ChildMedicalFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildMedicalFragment> build() {
            return b();
        }
    }
}
