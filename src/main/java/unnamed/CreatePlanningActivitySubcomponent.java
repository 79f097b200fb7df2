package unnamed;

import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one CreatePlanningActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of CreatePlanningActivity.
 */
public interface CreatePlanningActivitySubcomponent extends AndroidInjector<CreatePlanningActivity> {

    /** Sets the members of the activity. */
    void a(CreatePlanningActivity instance);

    @Override
    default void inject(CreatePlanningActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<CreatePlanningActivity> {

        public abstract CreatePlanningActivitySubcomponent b();

        public abstract void c(CreatePlanningActivity instance);

        @Override
        public void seedInstance(CreatePlanningActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<CreatePlanningActivity> build() {
            return b();
        }
    }
}
