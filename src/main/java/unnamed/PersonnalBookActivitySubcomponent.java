package unnamed;

import com.dalrelio.boonounou.ui.screen.personnalbook.PersonnalBookActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one PersonnalBookActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PersonnalBookActivity.
 */
public interface PersonnalBookActivitySubcomponent extends AndroidInjector<PersonnalBookActivity> {

    /** Sets the members of the activity. */
    void a(PersonnalBookActivity instance);

    @Override
    default void inject(PersonnalBookActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PersonnalBookActivity> {

        public abstract PersonnalBookActivitySubcomponent b();

        public abstract void c(PersonnalBookActivity instance);

        @Override
        public void seedInstance(PersonnalBookActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PersonnalBookActivity> build() {
            return b();
        }
    }
}
