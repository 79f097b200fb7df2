package unnamed;

import com.dalrelio.boonounou.ui.screen.groupedevent.GroupedEventActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one GroupedEventActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of GroupedEventActivity.
 */
public interface GroupedEventActivitySubcomponent extends AndroidInjector<GroupedEventActivity> {

    /** Sets the members of the activity. */
    void a(GroupedEventActivity instance);

    @Override
    default void inject(GroupedEventActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<GroupedEventActivity> {

        public abstract GroupedEventActivitySubcomponent b();

        public abstract void c(GroupedEventActivity instance);

        @Override
        public void seedInstance(GroupedEventActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<GroupedEventActivity> build() {
            return b();
        }
    }
}
