package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one PresenceActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PresenceActivity.
 */
public interface PresenceActivitySubcomponent extends AndroidInjector<PresenceActivity> {

    /** Sets the members of the activity. */
    void a(PresenceActivity instance);

    @Override
    default void inject(PresenceActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PresenceActivity> {

        public abstract PresenceActivitySubcomponent b();

        public abstract void c(PresenceActivity instance);

        @Override
        public void seedInstance(PresenceActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PresenceActivity> build() {
            return b();
        }
    }
}
