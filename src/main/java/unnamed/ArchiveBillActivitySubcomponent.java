package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.ArchiveBillActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ArchiveBillActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ArchiveBillActivity.
 */
public interface ArchiveBillActivitySubcomponent extends AndroidInjector<ArchiveBillActivity> {

    /** Sets the members of the activity. */
    void a(ArchiveBillActivity instance);

    @Override
    default void inject(ArchiveBillActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ArchiveBillActivity> {

        public abstract ArchiveBillActivitySubcomponent b();

        public abstract void c(ArchiveBillActivity instance);

        @Override
        public void seedInstance(ArchiveBillActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ArchiveBillActivity> build() {
            return b();
        }
    }
}
