package unnamed;

import com.dalrelio.boonounou.ui.screen.profil.ProfilActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ProfilActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ProfilActivity.
 */
public interface ProfilActivitySubcomponent extends AndroidInjector<ProfilActivity> {

    /** Sets the members of the activity. */
    void a(ProfilActivity instance);

    @Override
    default void inject(ProfilActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ProfilActivity> {

        public abstract ProfilActivitySubcomponent b();

        public abstract void c(ProfilActivity instance);

        @Override
        public void seedInstance(ProfilActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ProfilActivity> build() {
            return b();
        }
    }
}
