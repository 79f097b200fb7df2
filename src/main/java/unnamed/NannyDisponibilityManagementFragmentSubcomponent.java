package unnamed;

import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityManagementFragment;
import dagger.android.AndroidInjector;

/**
 * Injects one NannyDisponibilityManagementFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of NannyDisponibilityManagementFragment.
 */
public interface NannyDisponibilityManagementFragmentSubcomponent extends AndroidInjector<NannyDisponibilityManagementFragment> {

    /** Sets the members of the fragment. */
    void a(NannyDisponibilityManagementFragment instance);

    @Override
    default void inject(NannyDisponibilityManagementFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<NannyDisponibilityManagementFragment> {

        public abstract NannyDisponibilityManagementFragmentSubcomponent b();

        public abstract void c(NannyDisponibilityManagementFragment instance);

        @Override
        public void seedInstance(NannyDisponibilityManagementFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<NannyDisponibilityManagementFragment> build() {
            return b();
        }
    }
}
