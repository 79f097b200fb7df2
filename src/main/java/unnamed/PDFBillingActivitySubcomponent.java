package unnamed;

import com.dalrelio.boonounou.ui.screen.billing.PDFBillingActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one PDFBillingActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PDFBillingActivity.
 */
public interface PDFBillingActivitySubcomponent extends AndroidInjector<PDFBillingActivity> {

    /** Sets the members of the activity. */
    void a(PDFBillingActivity instance);

    @Override
    default void inject(PDFBillingActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PDFBillingActivity> {

        public abstract PDFBillingActivitySubcomponent b();

        public abstract void c(PDFBillingActivity instance);

        @Override
        public void seedInstance(PDFBillingActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PDFBillingActivity> build() {
            return b();
        }
    }
}
