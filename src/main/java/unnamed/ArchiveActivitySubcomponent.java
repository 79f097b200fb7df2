package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ArchiveActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ArchiveActivity.
 */
public interface ArchiveActivitySubcomponent extends AndroidInjector<ArchiveActivity> {

    /** Sets the members of the activity. */
    void a(ArchiveActivity instance);

    @Override
    default void inject(ArchiveActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ArchiveActivity> {

        public abstract ArchiveActivitySubcomponent b();

        public abstract void c(ArchiveActivity instance);

        @Override
        public void seedInstance(ArchiveActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ArchiveActivity> build() {
            return b();
        }
    }
}
