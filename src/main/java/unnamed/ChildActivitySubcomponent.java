package unnamed;

import com.dalrelio.boonounou.ui.screen.child.ChildActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one ChildActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildActivity.
 */
public interface ChildActivitySubcomponent extends AndroidInjector<ChildActivity> {

    /** Sets the members of the activity. */
    void a(ChildActivity instance);

    @Override
    default void inject(ChildActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildActivity> {

        public abstract ChildActivitySubcomponent b();

        public abstract void c(ChildActivity instance);

        @Override
        public void seedInstance(ChildActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildActivity> build() {
            return b();
        }
    }
}
