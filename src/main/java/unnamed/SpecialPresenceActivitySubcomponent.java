package unnamed;

import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one SpecialPresenceActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of SpecialPresenceActivity.
 */
public interface SpecialPresenceActivitySubcomponent extends AndroidInjector<SpecialPresenceActivity> {

    /** Sets the members of the activity. */
    void a(SpecialPresenceActivity instance);

    @Override
    default void inject(SpecialPresenceActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<SpecialPresenceActivity> {

        public abstract SpecialPresenceActivitySubcomponent b();

        public abstract void c(SpecialPresenceActivity instance);

        @Override
        public void seedInstance(SpecialPresenceActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<SpecialPresenceActivity> build() {
            return b();
        }
    }
}
