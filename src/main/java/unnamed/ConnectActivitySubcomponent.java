package unnamed;

import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ConnectActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ConnectActivity.
 */
public interface ConnectActivitySubcomponent extends AndroidInjector<ConnectActivity> {

    /** Sets the members of the activity. */
    void a(ConnectActivity instance);

    @Override
    default void inject(ConnectActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ConnectActivity> {

        public abstract ConnectActivitySubcomponent b();

        public abstract void c(ConnectActivity instance);

        @Override
        public void seedInstance(ConnectActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ConnectActivity> build() {
            return b();
        }
    }
}
