package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one NannyHolidaysFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of NannyHolidaysFragment.
 */
public interface NannyHolidaysFragmentSubcomponent extends AndroidInjector<NannyHolidaysFragment> {

    /** Sets the members of the fragment. */
    void a(NannyHolidaysFragment instance);

    @Override
    default void inject(NannyHolidaysFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<NannyHolidaysFragment> {

        public abstract NannyHolidaysFragmentSubcomponent b();

        public abstract void c(NannyHolidaysFragment instance);

        @Override
        public void seedInstance(NannyHolidaysFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<NannyHolidaysFragment> build() {
            return b();
        }
    }
}
