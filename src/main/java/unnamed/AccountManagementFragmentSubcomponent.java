package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one AccountManagementFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of AccountManagementFragment.
 */
public interface AccountManagementFragmentSubcomponent extends AndroidInjector<AccountManagementFragment> {

    /** Sets the members of the fragment. */
    void a(AccountManagementFragment instance);

    @Override
    default void inject(AccountManagementFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<AccountManagementFragment> {

        public abstract AccountManagementFragmentSubcomponent b();

        public abstract void c(AccountManagementFragment instance);

        @Override
        public void seedInstance(AccountManagementFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<AccountManagementFragment> build() {
            return b();
        }
    }
}
