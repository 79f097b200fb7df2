package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveSearchActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ArchiveSearchActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ArchiveSearchActivity.
 */
public interface ArchiveSearchActivitySubcomponent extends AndroidInjector<ArchiveSearchActivity> {

    /** Sets the members of the activity. */
    void a(ArchiveSearchActivity instance);

    @Override
    default void inject(ArchiveSearchActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ArchiveSearchActivity> {

        public abstract ArchiveSearchActivitySubcomponent b();

        public abstract void c(ArchiveSearchActivity instance);

        @Override
        public void seedInstance(ArchiveSearchActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ArchiveSearchActivity> build() {
            return b();
        }
    }
}
