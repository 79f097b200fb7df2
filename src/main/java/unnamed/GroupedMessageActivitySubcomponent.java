package unnamed;

import com.dalrelio.boonounou.ui.screen.groupedmessage.GroupedMessageActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one GroupedMessageActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of GroupedMessageActivity.
 */
public interface GroupedMessageActivitySubcomponent extends AndroidInjector<GroupedMessageActivity> {

    /** Sets the members of the activity. */
    void a(GroupedMessageActivity instance);

    @Override
    default void inject(GroupedMessageActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<GroupedMessageActivity> {

        public abstract GroupedMessageActivitySubcomponent b();

        public abstract void c(GroupedMessageActivity instance);

        @Override
        public void seedInstance(GroupedMessageActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<GroupedMessageActivity> build() {
            return b();
        }
    }
}
