package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects one ChildProfilDocumentFragment. DaggerAppComponent implements it, and its Builder, which
 * DispatchingAndroidInjector gets as the AndroidInjector.Factory of ChildProfilDocumentFragment.
 */
public interface ChildProfilDocumentFragmentSubcomponent extends AndroidInjector<ChildProfilDocumentFragment> {

    /** Sets the members of the fragment. */
    void a(ChildProfilDocumentFragment instance);

    @Override
    default void inject(ChildProfilDocumentFragment instance) {
        a(instance);
    }

    /** c() seeds the fragment, b() builds the subcomponent for it. */
    abstract class Builder extends AndroidInjector.Builder<ChildProfilDocumentFragment> {

        public abstract ChildProfilDocumentFragmentSubcomponent b();

        public abstract void c(ChildProfilDocumentFragment instance);

        @Override
        public void seedInstance(ChildProfilDocumentFragment instance) {
            c(instance);
        }

        @Override
        public AndroidInjector<ChildProfilDocumentFragment> build() {
            return b();
        }
    }
}
