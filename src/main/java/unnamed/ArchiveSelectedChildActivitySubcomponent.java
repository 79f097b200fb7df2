package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveSelectedChildActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ArchiveSelectedChildActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ArchiveSelectedChildActivity.
 */
public interface ArchiveSelectedChildActivitySubcomponent extends AndroidInjector<ArchiveSelectedChildActivity> {

    /** Sets the members of the activity. */
    void a(ArchiveSelectedChildActivity instance);

    @Override
    default void inject(ArchiveSelectedChildActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ArchiveSelectedChildActivity> {

        public abstract ArchiveSelectedChildActivitySubcomponent b();

        public abstract void c(ArchiveSelectedChildActivity instance);

        @Override
        public void seedInstance(ArchiveSelectedChildActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ArchiveSelectedChildActivity> build() {
            return b();
        }
    }
}
