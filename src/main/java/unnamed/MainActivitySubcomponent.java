package unnamed;

import com.dalrelio.boonounou.ui.screen.home.MainActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one MainActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of MainActivity.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    /** Sets the members of the activity. */
    void a(MainActivity instance);

    @Override
    default void inject(MainActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {

        public abstract MainActivitySubcomponent b();

        public abstract void c(MainActivity instance);

        @Override
        public void seedInstance(MainActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<MainActivity> build() {
            return b();
        }
    }
}
