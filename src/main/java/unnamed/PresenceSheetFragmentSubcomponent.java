package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one PresenceSheetFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PresenceSheetFragment.
 */
public interface PresenceSheetFragmentSubcomponent extends AndroidInjector<PresenceSheetFragment> {

    /** Sets the members of the fragment. */
    void a(PresenceSheetFragment instance);

    @Override
    default void inject(PresenceSheetFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PresenceSheetFragment> {

        public abstract PresenceSheetFragmentSubcomponent b();

        public abstract void c(PresenceSheetFragment instance);

        @Override
        public void seedInstance(PresenceSheetFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PresenceSheetFragment> build() {
            return b();
        }
    }
}
