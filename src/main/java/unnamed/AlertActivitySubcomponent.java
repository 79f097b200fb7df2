package unnamed;

import com.dalrelio.boonounou.ui.screen.alert.AlertActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one AlertActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of AlertActivity.
 */
public interface AlertActivitySubcomponent extends AndroidInjector<AlertActivity> {

    /** Sets the members of the activity. */
    void a(AlertActivity instance);

    @Override
    default void inject(AlertActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<AlertActivity> {

        public abstract AlertActivitySubcomponent b();

        public abstract void c(AlertActivity instance);

        @Override
        public void seedInstance(AlertActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<AlertActivity> build() {
            return b();
        }
    }
}
