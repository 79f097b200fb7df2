package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one EditNannyAvailabilitySheet. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of EditNannyAvailabilitySheet.
 */
public interface EditNannyAvailabilitySheetSubcomponent extends AndroidInjector<EditNannyAvailabilitySheet> {

    /** Sets the members of the fragment. */
    void a(EditNannyAvailabilitySheet instance);

    @Override
    default void inject(EditNannyAvailabilitySheet instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<EditNannyAvailabilitySheet> {

        public abstract EditNannyAvailabilitySheetSubcomponent b();

        public abstract void c(EditNannyAvailabilitySheet instance);

        @Override
        public void seedInstance(EditNannyAvailabilitySheet instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<EditNannyAvailabilitySheet> build() {
            return b();
        }
    }
}
