package unnamed;

import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one CreateUserActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of CreateUserActivity.
 */
public interface CreateUserActivitySubcomponent extends AndroidInjector<CreateUserActivity> {

    /** Sets the members of the activity. */
    void a(CreateUserActivity instance);

    @Override
    default void inject(CreateUserActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<CreateUserActivity> {

        public abstract CreateUserActivitySubcomponent b();

        public abstract void c(CreateUserActivity instance);

        @Override
        public void seedInstance(CreateUserActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<CreateUserActivity> build() {
            return b();
        }
    }
}
