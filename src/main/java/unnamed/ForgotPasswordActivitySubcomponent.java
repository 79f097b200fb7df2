package unnamed;

import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ForgotPasswordActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ForgotPasswordActivity.
 */
public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {

    /** Sets the members of the activity. */
    void a(ForgotPasswordActivity instance);

    @Override
    default void inject(ForgotPasswordActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordActivity> {

        public abstract ForgotPasswordActivitySubcomponent b();

        public abstract void c(ForgotPasswordActivity instance);

        @Override
        public void seedInstance(ForgotPasswordActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ForgotPasswordActivity> build() {
            return b();
        }
    }
}
