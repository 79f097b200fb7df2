package unnamed;

import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one DayNoteActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of DayNoteActivity.
 */
public interface DayNoteActivitySubcomponent extends AndroidInjector<DayNoteActivity> {

    /** Sets the members of the activity. */
    void a(DayNoteActivity instance);

    @Override
    default void inject(DayNoteActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<DayNoteActivity> {

        public abstract DayNoteActivitySubcomponent b();

        public abstract void c(DayNoteActivity instance);

        @Override
        public void seedInstance(DayNoteActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<DayNoteActivity> build() {
            return b();
        }
    }
}
