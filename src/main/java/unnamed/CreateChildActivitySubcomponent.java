package unnamed;

import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one CreateChildActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of CreateChildActivity.
 */
public interface CreateChildActivitySubcomponent extends AndroidInjector<CreateChildActivity> {

    /** Sets the members of the activity. */
    void a(CreateChildActivity instance);

    @Override
    default void inject(CreateChildActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<CreateChildActivity> {

        public abstract CreateChildActivitySubcomponent b();

        public abstract void c(CreateChildActivity instance);

        @Override
        public void seedInstance(CreateChildActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<CreateChildActivity> build() {
            return b();
        }
    }
}
