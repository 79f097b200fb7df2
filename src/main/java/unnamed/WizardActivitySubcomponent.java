package unnamed;

import com.dalrelio.boonounou.ui.screen.wizard.WizardActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one WizardActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of WizardActivity.
 */
public interface WizardActivitySubcomponent extends AndroidInjector<WizardActivity> {

    /** Sets the members of the activity. */
    void a(WizardActivity instance);

    @Override
    default void inject(WizardActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<WizardActivity> {

        public abstract WizardActivitySubcomponent b();

        public abstract void c(WizardActivity instance);

        @Override
        public void seedInstance(WizardActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<WizardActivity> build() {
            return b();
        }
    }
}
