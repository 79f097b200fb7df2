package unnamed;

import com.dalrelio.boonounou.ui.screen.personnalbook.AddPersonnalBookActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one AddPersonnalBookActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of AddPersonnalBookActivity.
 */
public interface AddPersonnalBookActivitySubcomponent extends AndroidInjector<AddPersonnalBookActivity> {

    /** Sets the members of the activity. */
    void a(AddPersonnalBookActivity instance);

    @Override
    default void inject(AddPersonnalBookActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<AddPersonnalBookActivity> {

        public abstract AddPersonnalBookActivitySubcomponent b();

        public abstract void c(AddPersonnalBookActivity instance);

        @Override
        public void seedInstance(AddPersonnalBookActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<AddPersonnalBookActivity> build() {
            return b();
        }
    }
}
