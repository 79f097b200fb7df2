package unnamed;

import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one PresenceIssueManagementActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of PresenceIssueManagementActivity.
 */
public interface PresenceIssueManagementActivitySubcomponent extends AndroidInjector<PresenceIssueManagementActivity> {

    /** Sets the members of the activity. */
    void a(PresenceIssueManagementActivity instance);

    @Override
    default void inject(PresenceIssueManagementActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<PresenceIssueManagementActivity> {

        public abstract PresenceIssueManagementActivitySubcomponent b();

        public abstract void c(PresenceIssueManagementActivity instance);

        @Override
        public void seedInstance(PresenceIssueManagementActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<PresenceIssueManagementActivity> build() {
            return b();
        }
    }
}
