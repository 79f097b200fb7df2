package unnamed;

import com.dalrelio.boonounou.ui.screen.nannyholidays.NannyHolidaysActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one NannyHolidaysActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of NannyHolidaysActivity.
 */
public interface NannyHolidaysActivitySubcomponent extends AndroidInjector<NannyHolidaysActivity> {

    /** Sets the members of the activity. */
    void a(NannyHolidaysActivity instance);

    @Override
    default void inject(NannyHolidaysActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<NannyHolidaysActivity> {

        public abstract NannyHolidaysActivitySubcomponent b();

        public abstract void c(NannyHolidaysActivity instance);

        @Override
        public void seedInstance(NannyHolidaysActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<NannyHolidaysActivity> build() {
            return b();
        }
    }
}
