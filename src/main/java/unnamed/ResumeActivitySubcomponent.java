package unnamed;

import com.dalrelio.boonounou.ui.screen.resume.ResumeActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ResumeActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ResumeActivity.
 */
public interface ResumeActivitySubcomponent extends AndroidInjector<ResumeActivity> {

    /** Sets the members of the activity. */
    void a(ResumeActivity instance);

    @Override
    default void inject(ResumeActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ResumeActivity> {

        public abstract ResumeActivitySubcomponent b();

        public abstract void c(ResumeActivity instance);

        @Override
        public void seedInstance(ResumeActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ResumeActivity> build() {
            return b();
        }
    }
}
