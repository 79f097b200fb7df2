package unnamed;

import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity;
import dagger.android.AndroidInjector;

/**
 * Injects one SupplyActivity. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of SupplyActivity.
 */
public interface SupplyActivitySubcomponent extends AndroidInjector<SupplyActivity> {

    /** Sets the members of the activity. */
    void a(SupplyActivity instance);

    @Override
    default void inject(SupplyActivity instance) {
        a(instance);
    }

    /** c() seeds the activity, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<SupplyActivity> {

        public abstract SupplyActivitySubcomponent b();

        public abstract void c(SupplyActivity instance);

        @Override
        public void seedInstance(SupplyActivity instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<SupplyActivity> build() {
            return b();
        }
    }
}
