package unnamed;

import com.dalrelio.boonounou.ui.screen.profil.fragment.supply.ChildProfilSupplyFragment;
import dagger.android.AndroidInjector;

/**
 * Injects one ChildProfilSupplyFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildProfilSupplyFragment.
 */
public interface ChildProfilSupplyFragmentSubcomponent extends AndroidInjector<ChildProfilSupplyFragment> {

    /** Sets the members of the fragment. */
    void a(ChildProfilSupplyFragment instance);

    @Override
    default void inject(ChildProfilSupplyFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildProfilSupplyFragment> {

        public abstract ChildProfilSupplyFragmentSubcomponent b();

        public abstract void c(ChildProfilSupplyFragment instance);

        @Override
        public void seedInstance(ChildProfilSupplyFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildProfilSupplyFragment> build() {
            return b();
        }
    }
}
