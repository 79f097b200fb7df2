package unnamed;

import com.dalrelio.boonounou.ui.screen.archive.PDFArchiveActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one PDFArchiveActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PDFArchiveActivity.
 */
public interface PDFArchiveActivitySubcomponent extends AndroidInjector<PDFArchiveActivity> {

    /** Sets the members of the activity. */
    void a(PDFArchiveActivity instance);

    @Override
    default void inject(PDFArchiveActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PDFArchiveActivity> {

        public abstract PDFArchiveActivitySubcomponent b();

        public abstract void c(PDFArchiveActivity instance);

        @Override
        public void seedInstance(PDFArchiveActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PDFArchiveActivity> build() {
            return b();
        }
    }
}
