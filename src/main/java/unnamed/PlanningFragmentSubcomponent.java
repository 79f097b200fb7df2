package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one PlanningFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PlanningFragment.
 */
public interface PlanningFragmentSubcomponent extends AndroidInjector<PlanningFragment> {

    /** Sets the members of the fragment. */
    void a(PlanningFragment instance);

    @Override
    default void inject(PlanningFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PlanningFragment> {

        public abstract PlanningFragmentSubcomponent b();

        public abstract void c(PlanningFragment instance);

        @Override
        public void seedInstance(PlanningFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PlanningFragment> build() {
            return b();
        }
    }
}
