package unnamed;

import com.dalrelio.boonounou.ui.screen.createcustomevent.CreateCustomEventActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one CreateCustomEventActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of CreateCustomEventActivity.
 */
public interface CreateCustomEventActivitySubcomponent extends AndroidInjector<CreateCustomEventActivity> {

    /** Sets the members of the activity. */
    void a(CreateCustomEventActivity instance);

    @Override
    default void inject(CreateCustomEventActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<CreateCustomEventActivity> {

        public abstract CreateCustomEventActivitySubcomponent b();

        public abstract void c(CreateCustomEventActivity instance);

        @Override
        public void seedInstance(CreateCustomEventActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<CreateCustomEventActivity> build() {
            return b();
        }
    }
}
