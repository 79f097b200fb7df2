package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one OtherPresenceFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of OtherPresenceFragment.
 */
public interface OtherPresenceFragmentSubcomponent extends AndroidInjector<OtherPresenceFragment> {

    /** Sets the members of the fragment. */
    void a(OtherPresenceFragment instance);

    @Override
    default void inject(OtherPresenceFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<OtherPresenceFragment> {

        public abstract OtherPresenceFragmentSubcomponent b();

        public abstract void c(OtherPresenceFragment instance);

        @Override
        public void seedInstance(OtherPresenceFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<OtherPresenceFragment> build() {
            return b();
        }
    }
}
