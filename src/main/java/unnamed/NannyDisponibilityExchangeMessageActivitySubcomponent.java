package unnamed;

import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityExchangeMessageActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one NannyDisponibilityExchangeMessageActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of NannyDisponibilityExchangeMessageActivity.
 */
public interface NannyDisponibilityExchangeMessageActivitySubcomponent extends AndroidInjector<NannyDisponibilityExchangeMessageActivity> {

    /** Sets the members of the activity. */
    void a(NannyDisponibilityExchangeMessageActivity instance);

    @Override
    default void inject(NannyDisponibilityExchangeMessageActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<NannyDisponibilityExchangeMessageActivity> {

        public abstract NannyDisponibilityExchangeMessageActivitySubcomponent b();

        public abstract void c(NannyDisponibilityExchangeMessageActivity instance);

        @Override
        public void seedInstance(NannyDisponibilityExchangeMessageActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<NannyDisponibilityExchangeMessageActivity> build() {
            return b();
        }
    }
}
