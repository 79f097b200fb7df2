package unnamed;

import com.dalrelio.boonounou.ui.screen.multiuser.MamActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one MamActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of MamActivity.
 */
public interface MamActivitySubcomponent extends AndroidInjector<MamActivity> {

    /** Sets the members of the activity. */
    void a(MamActivity instance);

    @Override
    default void inject(MamActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<MamActivity> {

        public abstract MamActivitySubcomponent b();

        public abstract void c(MamActivity instance);

        @Override
        public void seedInstance(MamActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<MamActivity> build() {
            return b();
        }
    }
}
