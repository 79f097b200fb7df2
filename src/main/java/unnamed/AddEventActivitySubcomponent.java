package unnamed;

import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one AddEventActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of AddEventActivity.
 */
public interface AddEventActivitySubcomponent extends AndroidInjector<AddEventActivity> {

    /** Sets the members of the activity. */
    void a(AddEventActivity instance);

    @Override
    default void inject(AddEventActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<AddEventActivity> {

        public abstract AddEventActivitySubcomponent b();

        public abstract void c(AddEventActivity instance);

        @Override
        public void seedInstance(AddEventActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<AddEventActivity> build() {
            return b();
        }
    }
}
